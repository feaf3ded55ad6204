/*
 * Applies the result of a set-tournament-favourite request to the feed. After a successful
 * response it updates the favourite flag of one tournament inside one feed item, using the
 * positions captured at construction, and redraws that tournament in the item's tournament
 * adapter. A toast with the server's message is shown only when isFavourite is 1.
 */
package app.newsfeed;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTournamentFavouriteCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final SetTournametAsFavoriteRequest request;
    public final int feedPosition;
    public final int tournamentPosition;

    public SetTournamentFavouriteCallback(NewsFeedFragment fragment, SetTournametAsFavoriteRequest request, int feedPosition, int tournamentPosition) {
        this.fragment = fragment;
        this.request = request;
        this.feedPosition = feedPosition;
        this.tournamentPosition = tournamentPosition;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // Nothing happens once the fragment is detached, and errors are only logged, so the local
        // flag stays as it was.
        if (!fragment.isAdded()) {
            return;
        }

        if (err != null) {
            Logger.d("err " + err);
            return;
        }

        JsonElement data = (JsonObject) resp.getData();
        if (data != null) {
            Logger.d("pricingPlanPaymentKt " + data.toString());
            try {
                // The Gson element is reparsed into an org.json object, so optString returns an
                // empty string when message is missing.
                JSONObject object = new JSONObject(data.toString());
                if (request.isFavourite == 1)
                    AppUtils.showToast(fragment.getActivity(), object.optString("message"), 2, false);

                // The new value comes from the request, not the response, e.g. a request with
                // isFavourite 0 sets 0 whatever the server returned.
                NewsFeedFragment.getNewsFeedAdapter(fragment).getData().get(feedPosition).getTournamentsList().get(tournamentPosition).setIsFavourite(request.isFavourite);
                // If the item has no tournament adapter, only the model is updated and no redraw
                // is requested.
                if (NewsFeedFragment.getNewsFeedAdapter(fragment).getData().get(feedPosition).getTournamentAdapter() != null)
                    NewsFeedFragment.getNewsFeedAdapter(fragment).getData().get(feedPosition).getTournamentAdapter().notifyItemChanged(tournamentPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
