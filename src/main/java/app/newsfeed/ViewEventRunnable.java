/*
 * Runnable for the older news feed screen that records a feed-view analytics event. The event
 * carries the feed's type, id, sub type and type id, plus the current date and time.
 */
package app.newsfeed;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;

public class ViewEventRunnable implements Runnable {
    public final NewsFeedActivityOld activity;
    public final MainNewsFeed feed;

    public ViewEventRunnable(NewsFeedActivityOld activity, MainNewsFeed feed) {

        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public void run() {
        // log feed view analytics event
        try {
            // The type id is turned into a string with + "", and the timestamp is taken when the
            // runnable runs, not when it was created.
            AnalyticsHelper.getInstance(activity).logEventWithParams("News-Feed-View", "item_name", feed.getType(), "item_id", feed.getId(),
                    "item_category", feed.getSubType(), "Content Type Id", feed.getTypeId() + "", "Date Time", AppUtils.getCurrentDateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
