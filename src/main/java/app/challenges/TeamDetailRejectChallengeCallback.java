/*
 * Handles the server's answer to a challenge rejection on the team detail screen. It closes the
 * progress dialog, then shows either the error or the server's message. After a success it resets
 * the arrange-match status and logs an analytics event when challenge data exists.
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

/**
 * Handles the reject-challenge API result. The progress dialog is dismissed on every outcome.
 */
public class TeamDetailRejectChallengeCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public TeamDetailRejectChallengeCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        // On error only the message is shown. The status stays as it was and no event is logged.
        if (errorResponse != null) {
            Logger.d("rejectChallenge err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            // A null data value passes the cast, but json.toString() below then throws inside the
            // try, and the outer Exception catch absorbs it.
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("rejectChallenge " + json);
            try {
                // Parsed again as org.json so that optString gives an empty string for a missing
                // message instead of throwing.
                JSONObject jsonObject = new JSONObject(json.toString());
                AppUtils.showMessage(activity, jsonObject.optString("message"), 2, true);
                // Rejecting returns the status to CHALLENGE, the same state a cancel sets.
                activity.setArrangeMatchStatus("CHALLENGE");
                // The message and status change happen before this check. Only the analytics event
                // depends on challenge data being present.
                if (TeamDetailProfileActivity.getChallengeData(activity) == null) {
                    return;
                }
                try {
                    // This inner catch keeps an analytics failure away from the outer handlers.
                    // The event carries no parameters, since the array is empty.
                    AnalyticsHelper.getInstance(activity)
                            .logEventWithParams("Challenge_Match_Reject", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
