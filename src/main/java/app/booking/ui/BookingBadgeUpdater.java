/*
 * Sets the booking activity's filter badge from a count captured when the runnable is built, so
 * the update can run later.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.BookingActivity;

/**
 * Runnable to update badge count
 */
public class BookingBadgeUpdater implements Runnable {
    public final BookingActivity activity;
    public final int badgeCount;

    public BookingBadgeUpdater(BookingActivity activity, int badgeCount) {
        this.activity = activity;
        this.badgeCount = badgeCount;
    }

    @Override
    public void run() {
        // Zero hides the badge instead of showing "0"; any other value, negative included, is made
        // visible as its decimal text.
        if (badgeCount == 0) {
            activity.filterCountView.setVisibility(View.GONE);
        } else {
            activity.filterCountView.setVisibility(View.VISIBLE);
            activity.filterCountView.setText(Integer.toString(badgeCount));
        }
    }
}
