/*
 * Receives the reply to a check of whether a challenge is active and hands the data to the
 * start-match screen so it can show the challenge dialog. The progress dialog is dismissed before
 * either branch. On error only a log line is written, and no dialog or message appears.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class ChallengeCheckCallback extends CallbackAdapter {

    public final StartMatchActivityNew activity;
    public final Dialog dialog;

    public ChallengeCheckCallback(StartMatchActivityNew sman, Dialog dialog) {
        activity = sman;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.debug("checkIsChallengeActive err " + errorResponse);
        } else {

            // The Gson data is re-parsed into org.json through its string form, because
            // showChallengeDialog takes a JSONObject.
            JsonObject jsonObject = (JsonObject) response.getData();
            Logger.debug("checkIsChallengeActive " + jsonObject);
            try {
                JSONObject reader = new JSONObject(jsonObject.toString());
                activity.showChallengeDialog(reader);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
