/*
 * Finishes a request that was sent with a progress dialog. The dialog is closed on both outcomes.
 * An error then shows the server's error message as a toast, and a success shows the message field
 * of the returned data.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class MatchResultMessageCallback extends CallbackAdapter {
    private final MatchScoreCardActivity activity;
    private final Dialog dialog;

    public MatchResultMessageCallback(MatchScoreCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            AppUtils.dismissDialog(dialog);
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
        } else {
            AppUtils.dismissDialog(dialog);
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
            try {
                JSONObject responseData = new JSONObject(jsonObject.toString());
                // optString does not throw when message is missing; only a failure to reparse the
                // data reaches the catch, and in that case no toast appears.
                AppUtils.showToast(activity, responseData.optString("message"), 2, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
