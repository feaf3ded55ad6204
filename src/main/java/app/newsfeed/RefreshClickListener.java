/*
 * Forces a feed refresh from a click: it marks the activity as refreshing, scrolls the list to the
 * top and posts the reload to the swipe layout.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class RefreshClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;
    public RefreshClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsFeedActivityOld.setRefreshingState(activity, true);
        activity.recyclerViewNewsFeed.scrollToPosition(0);
        // Posting queues the reload on the swipe layout's message queue instead of running it
        // inside the click.
        activity.mSwipeRefreshLayout.post(new RefreshRunnable(this));
    }
}
