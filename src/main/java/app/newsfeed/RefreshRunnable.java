/*
 * Runs the reload queued by a refresh click: unless the activity already reports a refresh in
 * progress, it shows the swipe spinner and reloads the feed from the start.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class RefreshRunnable implements Runnable {
    public final RefreshClickListener listener;
    public RefreshRunnable(RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!NewsFeedActivityOld.isRefreshing(listener.activity)) {
            listener.activity.mSwipeRefreshLayout.setRefreshing(true);
            // Clearing the last response makes the load a first page rather than a follow-on page.
            NewsFeedActivityOld.setLastResponse(listener.activity, (BaseResponse) null);
            listener.activity.loadNewsFeed(null, null, true);
        }
    }
}
