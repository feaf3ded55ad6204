/*
 * Updates the filter badge when run. A count of 0 hides the badge, and any other value shows it
 * with that number as text.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;

public class BadgeCountRunnable implements Runnable {
    public final AssociationDetailActivity activity;
    public final int count;

    public BadgeCountRunnable(AssociationDetailActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // Only exactly 0 hides the badge. A negative count is shown as its number, for example
        // "-1".
        if (count == 0)
            activity.filterCountView.setVisibility(View.GONE);
        else {
            activity.filterCountView.setVisibility(View.VISIBLE);
            activity.filterCountView.setText(Integer.toString(count));
        }
    }
}
