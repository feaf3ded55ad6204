/*
 * Applies the server's confirmation of a like toggle to one card in the fragment's feed list. On
 * success it plays the like animation on the card's like view, adjusts the like count and flips
 * the liked flag, redraws that row and logs an analytics event. An error is only logged, so the
 * count and flag stay as they were.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;

public class LikeToggleCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final int position;
    /**
     * The card view whose tvLike child gets the animation.
     */
    public final View likeView;
    public final MainNewsFeed feed;
    public LikeToggleCallback(NewsFeedFragment fragment, int position, View likeView, MainNewsFeed feed) {
        this.fragment = fragment;
        this.position = position;
        this.likeView = likeView;
        this.feed = feed;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Stops if the fragment was detached before the reply arrived.
        if (!fragment.isAdded()) return;
        if (errorResponse != null) { // error
            Logger.d("err " + errorResponse);
        } else {
            try {
                JSONObject jsonObjecttt = baseResponse.getJsonObject();

                // A successful call with no JSON object body changes nothing.
                if (jsonObjecttt == null) return;
                Logger.d("pricingPlanPaymentKt " + jsonObjecttt.toString());
                Logger.d("POSITION  " + position);
                AppUtils.showLikeAnimation(fragment.getActivity(), likeView.findViewById(R.id.tvLike));
                // The count is computed from feed before the flag is flipped below: with isLike 1
                // and 5 likes the card gets 4 likes and isLike 0; with isLike 0 and 5 likes it
                // gets 6 and isLike 1.
                NewsFeedFragment.getAdapter(fragment).getData().get(position).setTotalLikes(feed.getIsLike() == 1 ? feed.getTotalLikes() - 1 : feed.getTotalLikes() + 1);
                NewsFeedFragment.getAdapter(fragment).getData().get(position).setIsLike(feed.getIsLike() == 1 ? 0 : 1);
                // Only this row is redrawn.
                NewsFeedFragment.getAdapter(fragment).notifyItemChanged(position);

                try {
                    // Analytics failures are caught so the like update above stands.
                    AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("News_Feed_Card_Like", "item_name", feed.getType(), "item_id", feed.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
