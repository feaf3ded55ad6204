/*
 * Applies the server's confirmation of a bookmark toggle to one card in the fragment's feed list.
 * On success it flips that card's bookmark flag, sets its saved-collection flag, redraws only that
 * row and records an analytics event. An error is only logged, so the card keeps its old state.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import app.ui.handlers.AnalyticsHelper;

public class BookmarkToggleCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final int position;
    public final MainNewsFeed feed;

    public BookmarkToggleCallback(NewsFeedFragment fragment, int position, MainNewsFeed feed) {
        this.fragment = fragment;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // A reply can arrive after the fragment has been detached; returning then keeps the
        // adapter and activity from being touched.
        if (!fragment.isAdded()) return;
        if (errorResponse != null) { // error
            Logger.d("err " + errorResponse);
        } else {
            try {
                JSONObject response = baseResponse.getJsonObject();
                // A successful call with no JSON object in the body changes nothing.
                if (response == null) return;
                Logger.d("setNewsFeedBookmark " + response.toString());
                Logger.d("POSITION  " + position);
                // Flips from the value held in feed: 1 becomes 0 and any other value becomes 1.
                // position must still point at the card the request was made for, since the
                // adapter list is indexed directly.
                NewsFeedFragment.getAdapter(fragment).getData().get(position).setIsBookMark(feed.getIsBookMark() == 1 ? 0 : 1);
                NewsFeedFragment.getAdapter(fragment).getData().get(position).setViewSavedCollection(feed.getIsBookMark() == 1);
                // Redraws just this row instead of the whole list.
                NewsFeedFragment.getAdapter(fragment).notifyItemChanged(position);

                try {
                    // Analytics failures are caught here, so they cannot undo the row update
                    // above.
                    AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("News_Feed_Card_BookMark", "item_name", feed.getType(), "item_id", feed.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
