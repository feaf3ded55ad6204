/*
 * Handles the server reply to cancelling a sent challenge. On success it closes the progress
 * dialog, shows the server's message and returns the activity's arrange-match status to CHALLENGE.
 * On failure it shows the error message.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailCancelChallengeCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public TeamDetailCancelChallengeCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("cancelChallenge err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("cancelChallenge " + json);
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                // The text shown comes from the reply's message field rather than from a string
                // resource.
                AppUtils.showMessage(activity, jsonObject.optString("message"), 2, true);
                // This runs after the message and inside the try, so a reply that fails to parse
                // leaves the arrange-match status as it was.
                activity.setArrangeMatchStatus("CHALLENGE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
