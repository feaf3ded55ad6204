/*
 * Runnable for the older news feed screen: when NewsFeedActivityOld.isAutoLoadNeeded reports true
 * for the activity, it ends paging on that activity's news feed adapter by calling
 * loadMoreEnd(true).
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

public class AutoLoadRunnable implements Runnable {
    public final NewsFeedActivityOld activity;

    public AutoLoadRunnable(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NewsFeedActivityOld.isAutoLoadNeeded(activity)) {
            NewsFeedActivityOld.getNewsFeedAdapter(activity).loadMoreEnd(true);
        }
    }
}
