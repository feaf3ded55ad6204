/*
 * Runnable for the news feed detail screen: when NewsFeedDetailActivity.isLoadMoreNeeded reports
 * true, it ends paging on the screen's adapter with loadMoreEnd(true).
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

public class LoadMoreRunnable implements Runnable {
    public final NewsFeedDetailActivity activity;

    public LoadMoreRunnable(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NewsFeedDetailActivity.isLoadMoreNeeded(activity)) {
            activity.adapter.loadMoreEnd(true);
        }
    }
}
