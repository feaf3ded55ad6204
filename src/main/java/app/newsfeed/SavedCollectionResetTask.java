/*
 * When run, hides a saved-collection layout and clears the matching flag on its MainNewsFeed item.
 */
package app.newsfeed;

import android.widget.RelativeLayout;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.model.MainNewsFeed;

public class SavedCollectionResetTask implements Runnable {
    public final NewsFeedAdapter owner;
    public final RelativeLayout layout;
    public final MainNewsFeed feed;

    public SavedCollectionResetTask(final NewsFeedAdapter owner, final RelativeLayout layout, final MainNewsFeed feed) {
        this.owner = owner;
        this.layout = layout;
        this.feed = feed;
    }

    @Override
    public void run() {
        AppUtils.hideView(layout);

        // The flag is cleared on the model as well as on the view, so the item's data no longer
        // marks the saved collection as shown.
        feed.setViewSavedCollection(false);
    }
}
