/*
 * API callback for a follow-player request started from a player card in the news feed. On a
 * successful, non-null response it shows a confirmation message, but only while the fragment's
 * follow flag is false, and then sets that flag so later responses skip the message. It then marks
 * the player at playerIndex as followed inside the feed item at feedIndex and asks that card's
 * inner adapter to redraw the row. Errors are only logged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;

public class FeedFragmentFollowPlayerCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final int actionType;
    /**
     * Index into the feed adapter's data list; it is read when the response arrives, so it refers
     * to whatever item sits at that position then.
     */
    public final int feedIndex;
    /**
     * Index of the player inside the card's list; the same value is passed to notifyItemChanged on
     * the inner adapter.
     */
    public final int playerIndex;

    public FeedFragmentFollowPlayerCallback(NewsFeedFragment fragment, int actionType, int feedIndex, int playerIndex) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.feedIndex = feedIndex;
        this.playerIndex = playerIndex;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!(fragment.isAdded())) {
            return;
        }
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            // The response data is cast to a Gson JsonObject; a null body skips both the message
            // and all model updates.
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            if (jsonObject != null) {
                com.orhanobut.logger.Logger.d("pricingPlanPaymentKt " + jsonObject.toString());
                if (!(NewsFeedFragment.isFollowInProgress(fragment))) {
                    NewsFeedFragment.setFollowInProgress(fragment, true);
                    AppUtils.showMessage(fragment.getActivity(), fragment.getActivity().getString(R.string.follow_player_msg), 2, true);
                }
                // 10: suggested players card, 20: heroes card
                if (actionType == 10) {
                    // The player model in the card's suggested list is changed in place, so it
                    // keeps isFollow set to 1 even without an adapter refresh.
                    if (
                            (NewsFeedFragment.getFeedAdapter(fragment).getData() != null)
                                    &&
                                    (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getSuggestedPlayerList() != null)) {
                        ((Player) ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getSuggestedPlayerList().get(playerIndex)).setIsFollow(1);
                        // If the card has no inner adapter, only the model changes.
                        if (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getPlayerAdapter() != null) {
                            ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getPlayerAdapter().notifyItemChanged(playerIndex);
                        }
                    }
                } else if (actionType == 20) {
                    // Heroes cards use getHeroesList and the dashboard player adapter instead. Any
                    // actionType other than 10 or 20 changes no model data.
                    if (
                            (NewsFeedFragment.getFeedAdapter(fragment).getData() != null)
                                    &&
                                    (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getHeroesList() != null)) {
                        ((Player) ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getHeroesList().get(playerIndex)).setIsFollow(1);
                        if (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getDashboardPlayerAdapter() != null) {
                            ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getDashboardPlayerAdapter().notifyItemChanged(playerIndex);
                        }
                    }
                }
            }
        }
    }
}
