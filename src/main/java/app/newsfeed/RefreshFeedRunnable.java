package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

public class RefreshFeedRunnable implements Runnable {
    public final NewsFeedFragment fragment;

    public RefreshFeedRunnable(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped while a load is running. lastResponse is cleared before getNewsFeed, so the call
        // starts with no prior response.
        if (!NewsFeedFragment.isFeedLoading(fragment)) {
            fragment.mSwipeRefreshLayout.setRefreshing(true);
            fragment.lastResponse = null;
            fragment.getNewsFeed(null, null, true);
        }
    }
}
