/*
 * Captures the activity and a count when built, and each run writes that fixed count to
 * filterCountText, so a new count needs a new instance.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * Shows the filter count on the home toolbar's badge; zero hides the badge.
 */
public class SetBadgeCountRunnable implements Runnable {
    public final AssociationMainActivity activity;
    public final int count;

    public SetBadgeCountRunnable(AssociationMainActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Zero hides the badge and leaves its old text; any other value, negative ones included,
        // is shown, so 3 displays "3".
        if (count == 0) {
            activity.filterCountText.setVisibility(View.GONE);
        } else {
            activity.filterCountText.setVisibility(View.VISIBLE);
            activity.filterCountText.setText(Integer.toString(count));
        }
    }
}
