/*
 * Handles the server reply to a bonus-point submission on the scoreboard. The progress dialog is
 * closed first, then either the error message or the reply's message field is shown as a toast.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class BonusPointCallback extends CallbackAdapter {
    public final ScoreBoardActivity activity;
    public final Dialog progressDialog;

    public BonusPointCallback(ScoreBoardActivity activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The dialog is dismissed before branching, so it closes on the error, success and
        // parse-failure paths alike.
        AppUtils.dismissDialog(progressDialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
            Logger.d("submit_bonus_point_match " + jsonObject);
            // optString yields an empty string when the reply has no message field.
            AppUtils.showToast(activity, jsonObject.optString("message"), 2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
