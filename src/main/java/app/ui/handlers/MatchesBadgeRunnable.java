/*
 * Sets the matches badge from a count captured at construction, so the runnable can be posted and
 * run later: zero hides the badge, and any other value, including a negative one, is shown as
 * text.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MatchesActivity;

/**
 * Shows the count badge, hidden when the count is zero
 */
public class MatchesBadgeRunnable implements Runnable {
    public final MatchesActivity activity;
    public final int count;

    public MatchesBadgeRunnable(MatchesActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (count == 0) {
            MatchesActivity.getBadgeView(activity).setVisibility(View.GONE);
        } else {
            MatchesActivity.getBadgeView(activity).setVisibility(View.VISIBLE);
            MatchesActivity.getBadgeView(activity).setText(Integer.toString(count));
        }
    }
}
