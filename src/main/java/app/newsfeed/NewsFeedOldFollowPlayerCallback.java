/*
 * Handles the response to following a player from NewsFeedActivityOld. On success with a data
 * object, it shows a one-time follow message, tracked by the activity's player-followed flag. It
 * then marks the player at playerIndex, within the feed at feedIndex, as followed and refreshes
 * that row. The action code picks which list is updated: 10 uses the suggested-player list and its
 * adapter, and 20 uses the heroes list and its dashboard adapter. Any other code updates neither.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class NewsFeedOldFollowPlayerCallback extends CallbackAdapter {
    /**
     * feedIndex and playerIndex are read straight from the live adapter data and are not checked
     * against the list sizes. They must still point at the same items when the response arrives.
     */
    public final int feedIndex;
    public final int playerIndex;
    public final NewsFeedActivityOld activity;
    public final int action;

    public NewsFeedOldFollowPlayerCallback(NewsFeedActivityOld activity, int action, int feedIndex, int playerIndex) {
        this.activity = activity;
        this.action = action;
        this.feedIndex = feedIndex;
        this.playerIndex = playerIndex;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            JsonObject jsonFollow = (JsonObject) response.getData();
            if (jsonFollow != null) {
                Logger.d("pricingPlanPaymentKt " + jsonFollow.toString());

                // The message shows only the first time; once the flag is set, later follows
                // update the list silently.
                if (!NewsFeedActivityOld.isPlayerFollowed(activity)) {
                    NewsFeedActivityOld.setPlayerFollowed(activity, true);
                    AppUtils.showMessage(activity, activity.getString(R.string.follow_player_msg), 2, true);
                }

                if (action == 10) {
                    if (NewsFeedActivityOld.getFeedAdapter(activity).getData() != null && NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getSuggestedPlayerList() != null) {
                        // setIsFollow(1) changes the model in place, and notifyItemChanged redraws
                        // just that row. If the nested adapter is null, only the model changes.
                        NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getSuggestedPlayerList().get(playerIndex).setIsFollow(1);

                        if (NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getPlayerAdapter() != null) {
                            NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getPlayerAdapter().notifyItemChanged(playerIndex);
                        }
                    }
                } else if (action == 20) {
                    if (NewsFeedActivityOld.getFeedAdapter(activity).getData() != null && NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getHeroesList() != null) {
                        NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getHeroesList().get(playerIndex).setIsFollow(1);

                        if (NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getDashboardPlayerAdapter() != null) {
                            NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getDashboardPlayerAdapter().notifyItemChanged(playerIndex);
                        }
                    }
                }
            }
        }
    }
}
