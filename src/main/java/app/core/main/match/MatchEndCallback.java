/*
 * Handles the server's reply to ending a match from the start match screen; the progress dialog is
 * closed first in every case, then the reply decides between an error toast and finishing the
 * screen.
 */
package app.core.main.match;

import android.app.Activity;
import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Reply to ending a match before it starts (walkover or abandoned): shows the server message,
 * returns RESULT_OK and closes the start match screen. An error only shows its message.
 */
public class MatchEndCallback extends CallbackAdapter {
    public final StartMatchActivityNew activity;
    public final Dialog progressDialog;

    public MatchEndCallback(StartMatchActivityNew activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Dismissed before anything else, so the spinner closes on error as well as on success.
        AppUtils.dismissProgressDialog(progressDialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }
        try {
            // The reply data is turned back into text and parsed again as a JSONObject; a missing
            // "message" gives an empty toast, as optString falls back to "".
            JSONObject json = new JSONObject(response.getData().toString());
            Logger.d("setMatchEnd " + json);
            AppUtils.showToast(activity, json.optString("message"), 2, false);
            // The result is set before finishing so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            AppUtils.finishActivity(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
