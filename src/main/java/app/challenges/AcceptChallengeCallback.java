/*
 * Handles the server reply to accepting a challenge on the team detail screen. It closes the
 * progress dialog, then either shows the server error or reads the reply to move the activity's
 * arrange-match status to EXPIRED or CALL. On acceptance it passes the parsed reply to the
 * activity's accepted dialog and logs an analytics event.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.google.gson.JsonObject;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptChallengeCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public AcceptChallengeCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // This runs first so the progress dialog closes on both the error path and the success
        // path.
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("acceptChallenge err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("acceptChallenge " + json);
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                // optInt yields 0 when is_expired is absent or not numeric, so only an explicit 1
                // counts as expired and every other value is treated as accepted.
                if (jsonObject.optInt("is_expired") == 1) {
                    AppUtils.showMessage(activity, jsonObject.optString("message"), 3, true);
                    activity.setArrangeMatchStatus("EXPIRED");
                } else {
                    activity.setArrangeMatchStatus("CALL");
                    activity.showAcceptedDialog(jsonObject);
                    // If the activity holds no challenge data, the method returns here and no
                    // analytics event is logged, though the status and dialog are already updated.
                    if (TeamDetailProfileActivity.getChallengeData(activity) == null) {
                        return;
                    }
                    // Analytics failures are caught here so they cannot reach the outer handlers
                    // after the status has changed.
                    try {
                        AnalyticsHelper.getInstance(activity)
                                .logEventWithParams("Challenge_Match_Accept", new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
