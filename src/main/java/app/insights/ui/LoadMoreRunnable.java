/*
 * Ends the team list's load-more and hides its footer, but only once the activity reports its page
 * as loaded.
 */
package app.insights.ui;

import com.norvirex.norvirex.insights.SelectPlayerActivity;

public class LoadMoreRunnable implements Runnable{
    public final SelectPlayerActivity activity;

    public LoadMoreRunnable(SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SelectPlayerActivity.isPageLoaded(activity)) {
            activity.teamAdapter.loadMoreEnd(true);
        }
    }
}
