/*
 * Opens the ecosystem location screen with the view pager's current page as the "pos" extra, then
 * finishes the booking activity so it does not stay beneath the new screen.
 */
package app.booking.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt;

/**
 * Click listener for open location button
 */
public class OpenLocationClickListener implements View.OnClickListener {
    public final BookingActivity activity;

    public OpenLocationClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intentAdd = new Intent(activity, EcoSystemLocationActivityKt.class);
        intentAdd.putExtra("pos", activity.viewPager.getCurrentItem());
        activity.startActivity(intentAdd);
        activity.finish();
    }
}
