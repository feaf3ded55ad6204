/*
 * Shows the filter-count badge with badgeCount as its text, or hides it when the count is zero.
 * The count is fixed when the runnable is built, so run shows that value whenever it executes.
 */
package app.insights.ui;

import android.view.View;

import com.norvirex.norvirex.insights.PlayerInsighsActivity;

public class InsightsBadgeRunnable implements Runnable{
    public final PlayerInsighsActivity activity;
    public final int badgeCount;

    public InsightsBadgeRunnable(PlayerInsighsActivity activity, int badgeCount) {
        this.activity = activity;
        this.badgeCount = badgeCount;
    }

    @Override
    public void run() {
        if (badgeCount == 0) {
            PlayerInsighsActivity.getFilterCountView(activity).setVisibility(View.GONE);
        } else {
            PlayerInsighsActivity.getFilterCountView(activity).setVisibility(View.VISIBLE);
            PlayerInsighsActivity.getFilterCountView(activity).setText(Integer.toString(badgeCount));
        }
    }
}
