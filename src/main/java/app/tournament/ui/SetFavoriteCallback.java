/*
 * Applies the result of a set-favourite request to a TournamentMatchesActivity. The request is
 * kept so that, on a successful reply, the activity's followStatus takes the requested isFavourite
 * value and the follow button is redrawn. Errors are only logged, so the button keeps its earlier
 * state.
 */
package app.tournament.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SetFavoriteCallback extends CallbackAdapter {
    public final TournamentMatchesActivity activity;
    public final SetTournametAsFavoriteRequest request;

    public SetFavoriteCallback(TournamentMatchesActivity activity, SetTournametAsFavoriteRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("err " + err);
            return;
        }

        // A null payload also leaves the status unchanged, even though no error was reported.
        JsonObject jsonObject = (JsonObject) response.getData();
        if (jsonObject != null) {
            Logger.d("jsonObject " + jsonObject.toString());
            try {
                JSONObject json = new JSONObject(jsonObject.toString());
                // The new status is taken from the request, not from the reply; the reply is read
                // only for its message.
                activity.followStatus = request.isFavourite;
                activity.updateFollowButton();

                // Only a value of 1 shows the server's message; any other value updates the button
                // without a toast.
                if (request.isFavourite == 1) {
                    AppUtils.showToast(activity, json.optString("message"), 2, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
