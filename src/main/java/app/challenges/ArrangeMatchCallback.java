/*
 * Handles the server reply to sending a match challenge. On success it marks the activity's status
 * SENT, saves the returned mapping id, shows the server's message and logs an analytics event. On
 * error it shows the error message instead.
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

public class ArrangeMatchCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public ArrangeMatchCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("arrangeMatch err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            // The status is set before the reply is parsed, so it stays SENT even when parsing
            // throws a JSONException.
            activity.setArrangeMatchStatus("SENT");
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("arrangeMatch " + json);
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                // optInt stores 0 as the mapping id when mapping_id is missing or not numeric.
                TeamDetailProfileActivity.saveMappingId(activity, jsonObject.optInt("mapping_id"));
                AppUtils.showMessage(activity, jsonObject.optString("message"), 2, true);
                // This runs last and in its own handler, so an analytics error cannot undo or skip
                // the saved mapping id or the message.
                try {
                    AnalyticsHelper.getInstance(activity)
                            .logEventWithParams("Challenge_Match_Challenge_Sent", new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
