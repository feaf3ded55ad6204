/*
 * Reloads the teams fragment from the tournament detail response, passing only the "teams" array
 * and the fragment's tournament id to onTeamsLoaded. The progress dialog is closed on error, on
 * null data and after parsing, whether or not parsing threw.
 */
package app.tournament.ui;

import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class TournamentDetailTeamsCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;

    public TournamentDetailTeamsCallback(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG, false);
            AppUtils.dismissDialog(fragment.progressDialog);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            Logger.log("getTournamentDetail " + jsonObject);
            if (jsonObject != null) {
                try {
                    JSONObject json = new JSONObject(jsonObject.toString());
                    // A missing or non-array "teams" key gives null, which is passed on as it is.
                    JSONArray teams = json.optJSONArray("teams");
                    // Teams are delivered only while the fragment is attached; otherwise the
                    // parsed array is dropped.
                    if (fragment.isAdded()) {
                        fragment.onTeamsLoaded(teams, fragment.tournamentId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            // Placed after the try block, so the dialog closes even when parsing threw or the data
            // was null.
            AppUtils.dismissDialog(fragment.progressDialog);
        }
    }
}
