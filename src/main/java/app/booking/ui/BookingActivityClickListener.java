/*
 * Forwards a click on whatever view it is attached to straight to the booking activity's
 * openFilter(), holding no state but the activity reference.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookingActivity;

/**
 * Click listener for booking activity filter button
 */
public class BookingActivityClickListener implements View.OnClickListener {
    public final BookingActivity activity;

    public BookingActivityClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openFilter();
    }
}
