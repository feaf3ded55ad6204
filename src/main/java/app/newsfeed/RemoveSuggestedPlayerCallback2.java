package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonObject;

/**
 * After the server confirms, removes a player from a suggested-players card. The card itself is
 * dropped once its list is empty.
 */
public class RemoveSuggestedPlayerCallback2 extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final int actionType;
    public final int feedIndex;
    public final int playerIndex;

    public RemoveSuggestedPlayerCallback2(NewsFeedFragment fragment, int actionType, int feedIndex, int playerIndex) {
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
            com.orhanobut.logger.Logger.d((Object) ("err " + errorResponse));
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            if (jsonObject != null) {
                com.orhanobut.logger.Logger.d((Object) ("pricingPlanPaymentKt " + jsonObject.toString()));
                // 10: suggested players card
                if (actionType == 10) {
                    // Only actionType 10 changes anything. Indices date from the request and must
                    // still be valid, or get() and remove() throw.
                    if ((NewsFeedFragment.getFeedAdapter(fragment).getData() != null) && (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getSuggestedPlayerList() != null)) {
                        ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getSuggestedPlayerList().remove(playerIndex);
                        // The list shrinks even when there is no adapter. notifyItemRemoved keeps
                        // the row animation in step with the list.
                        if (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getPlayerAdapter() != null) {
                            ((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getPlayerAdapter().notifyItemRemoved(playerIndex);
                        }
                        // When the last player goes, the whole card is removed at feedIndex, and
                        // every later feed item moves up by one.
                        if (((MainNewsFeed) NewsFeedFragment.getFeedAdapter(fragment).getData().get(feedIndex)).getSuggestedPlayerList().size() == 0) {
                            NewsFeedFragment.getFeedAdapter(fragment).getData().remove(feedIndex);
                            NewsFeedFragment.getFeedAdapter(fragment).notifyItemRemoved(feedIndex);
                        }
                    }
                }
            }
        }
    }
}
