/*
 * Records an analytics event when a news feed card is loaded, tagged with the card's type, id,
 * subtype, type id and the current date and time. Any exception is printed and ignored, so logging
 * cannot disturb the feed.
 */
package app.newsfeed;

import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;

public class LoadAnalyticsRunnable implements Runnable {
    public final NewsFeedFragment fragment;
    public final MainNewsFeed feed;
    public LoadAnalyticsRunnable(NewsFeedFragment fragment, MainNewsFeed feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public void run() {
        try {
            // The type id is joined with an empty string to pass it as text.
            AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("News_Feed_Card_Load",
                    "item_name", feed.getType(),
                    "item_id", feed.getId(),
                    "item_category", feed.getSubType(),
                    "Content_Type_Id", feed.getTypeId() + "",
                    "Date_Time", AppUtils.getCurrentDateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
