/*
 * Runnable that sets the isExiting flag of a NewsFeedActivityOld back to false when it runs.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class ResetOldActivityFlagRunnable implements Runnable {
    public final NewsFeedActivityOld activity;

    public ResetOldActivityFlagRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isExiting = false;
    }
}
