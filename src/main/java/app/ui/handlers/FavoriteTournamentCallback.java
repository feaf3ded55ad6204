/*
 * Handles the server reply to a favourite or unfavourite request for one tournament in the global
 * search list. On success it copies the requested state into the tournament model at the stored
 * position and redraws the list. The request and position are captured at construction, so the
 * reply updates the row that was tapped. Errors are only logged.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class FavoriteTournamentCallback extends CallbackAdapter {
    public final GlobalSearchFragment fragment;
    public final SetTournametAsFavoriteRequest request;
    public final int position;

    public FavoriteTournamentCallback(GlobalSearchFragment fragment, SetTournametAsFavoriteRequest request, int position) {
        super();
        this.fragment = fragment;
        this.request = request;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("err " + err);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();

        if (jsonObject != null) {
            Logger.d("jsonObject " + jsonObject.toString());
            try {
                // Re-parses the Gson tree as org.json to read message with optString; a parse
                // failure also skips the model update below.
                JSONObject object = new JSONObject(jsonObject.toString());
                // The server's message is shown only when marking as favourite (isFavourite == 1);
                // unfavouriting updates silently.
                if (request.isFavourite == 1) {
                    AppUtils.showToast(fragment.getActivity(), object.optString("message"), 2, false);
                }
                ((TournamentModel) GlobalSearchFragment.getTournaments(fragment).get(position)).setIsFavourite(request.isFavourite);
                GlobalSearchFragment.getTournamentAdapter(fragment).notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
