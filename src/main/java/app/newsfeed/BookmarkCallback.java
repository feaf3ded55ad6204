/*
 * API callback for one news feed card's bookmark request. On success it flips the bookmark flag of
 * the card at position in the detail screen's adapter and redraws that row. It then logs an
 * analytics event. Errors are only logged and leave the card unchanged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.handlers.AnalyticsHelper;

public class BookmarkCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;
    public final MainNewsFeed feed;
    public final int position;

    public BookmarkCallback(NewsFeedDetailActivity activity, int position, MainNewsFeed feed) {
        this.activity = activity;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The error branch leaves the card and the analytics untouched, so the on-screen bookmark
        // state stays as it was before the request.
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = baseResponse.getJsonObject();
                // An empty response body returns early: no toggle, no redraw and no analytics
                // event.
                if (jsonObject == null) {
                    return;
                }
                com.orhanobut.logger.Logger.d("setNewsFeedBookmark " + jsonObject.toString());

                com.orhanobut.logger.Logger.d("POSITION  " + position);

                // The new value is derived from the feed captured at request time, not from the
                // list entry: 1 becomes 0, and any other value becomes 1. position must still
                // index the same card in adapter.getData().
                activity.adapter.getData().get(position).setIsBookMark((feed.getIsBookMark() == 1) ? 0 : 1);
                activity.adapter.getData().get(position).setViewSavedCollection((feed.getIsBookMark() == 1));
                activity.adapter.notifyItemChanged(position);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // log bookmark analytics event
            try {
                // This runs only after the toggle succeeded, because a JSONException returns
                // before reaching it. Failures here are caught so a logging problem cannot undo or
                // interrupt the UI update.
                AnalyticsHelper.getInstance(activity).logEventWithParams("News_Feed_Card_BookMark", "item_name", feed.getType(),
                        "item_id", feed.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
