/*
 * Runnable that starts a reload of the old news feed, with the swipe-refresh spinner showing,
 * unless a refresh is already in progress.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class NewsFeedRefreshRunnable implements Runnable {
    public final NewsFeedActivityOld activity;

    public NewsFeedRefreshRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This check keeps a second run from starting another load while one is in progress; the
        // spinner is turned on before the load begins.
        if (!NewsFeedActivityOld.isRefreshing(activity)) {
            activity.mSwipeRefreshLayout.setRefreshing(true);
            NewsFeedActivityOld.applyFeedResponse(activity, null);
            activity.loadNewsFeed(null, null, true);
        }
    }
}
