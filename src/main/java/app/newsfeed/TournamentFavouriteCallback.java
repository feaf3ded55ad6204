/*
 * Handles the response to setting or unsetting a tournament as a favourite from
 * NewsFeedActivityOld. On success with data, it shows the server's message only when the request
 * set the favourite. It then copies the request's isFavourite value into the tournament at
 * playerIndex, within the feed at feedIndex, and refreshes that row.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TournamentFavouriteCallback extends CallbackAdapter {
    public final SetTournametAsFavoriteRequest request;
    public final int feedIndex;
    public final int playerIndex;
    public final NewsFeedActivityOld activity;

    public TournamentFavouriteCallback(NewsFeedActivityOld activity, SetTournametAsFavoriteRequest request, int feedIndex, int playerIndex) {
        this.activity = activity;
        this.request = request;
        this.feedIndex = feedIndex;
        this.playerIndex = playerIndex;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            // The Gson data is converted to org.json through its string form so optString can read
            // the message; optString does not throw when the message key is missing.
            JsonElement pricingPlanPaymentKt = (JsonObject) response.getData();
            if (pricingPlanPaymentKt != null) {
                Logger.d("pricingPlanPaymentKt " + pricingPlanPaymentKt.toString());

                try {
                    JSONObject jsonObject = new JSONObject(pricingPlanPaymentKt.toString());
                    // Unsetting a favourite updates the list silently; only isFavourite 1 shows a
                    // message.
                    if (request.isFavourite == 1) {
                        AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false);
                    }

                    // The model takes the requested value rather than one read from the response,
                    // so the row shows what was asked for. The indices are not checked against the
                    // list sizes.
                    NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getTournamentsList().get(playerIndex).setIsFavourite(request.isFavourite);
                    if (NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getTournamentAdapter() != null) {
                        NewsFeedActivityOld.getFeedAdapter(activity).getData().get(feedIndex).getTournamentAdapter().notifyItemChanged(playerIndex);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
