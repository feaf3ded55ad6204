/*
 * Passes a click on the booking screen's contact control to BookingActivity.contactUsClicked.
 * Butter Knife's DebouncingOnClickListener discards repeated taps until its posted reset runs, so
 * the activity sees one call per burst.
 */
package app.booking.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.BookingActivity_ViewBinding;

public class BookingContactClickListener extends DebouncingOnClickListener {
    public final BookingActivity_ViewBinding binding;
    public final BookingActivity activity;

    public BookingContactClickListener(BookingActivity_ViewBinding binding, BookingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.contactUsClicked();
    }
}
