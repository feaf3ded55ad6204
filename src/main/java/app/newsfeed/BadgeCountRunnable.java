/*
 * Runnable that updates the filter-count badge on NewsFeedActivity from a count captured at
 * construction, hiding the badge for zero and otherwise showing the number.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class BadgeCountRunnable implements Runnable {
    public final NewsFeedActivity activity;
    public final int count;

    public BadgeCountRunnable(NewsFeedActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // For example, a count of 3 makes the badge visible with the text "3".
        if (count == 0) {
            activity.filterCountText.setVisibility(View.GONE);
        } else {
            activity.filterCountText.setVisibility(View.VISIBLE);
            activity.filterCountText.setText(Integer.toString(count));
        }
    }
}
