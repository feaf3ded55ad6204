/*
 * Runnable that sets the activity's finishPending flag back to false when it runs.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

public class ResetActivityFlagRunnable implements Runnable {
    public final NewsFeedActivity activity;

    public ResetActivityFlagRunnable(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishPending = false;
    }
}
