/*
 * Handles the reply to starting an inning. An error closes the progress dialog and shows the
 * server message. Success closes the dialog and shows the inning-start toast.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class InningStartCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final MatchScoreCardActivity activity;

    public InningStartCallback(MatchScoreCardActivity matchScoreCardActivity, Dialog dialog) {
        this.activity = matchScoreCardActivity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            AppUtils.dismissDialog(this.dialog);
            Logger.d("err " + errorResponse);
            AppUtils.showToast(this.activity, errorResponse.getMessage(), 1, false);
            return;
        }
        // The cast requires the reply data to be a Gson JsonObject.
        JsonObject data = (JsonObject) baseResponse.getData();
        Logger.d("jsonObject " + data.toString());
        try {
            AppUtils.dismissDialog(this.dialog);
            // Parsing again here only checks the text and the result is discarded. A JSONException
            // skips the toast, but the dialog is already closed by then.
            new JSONObject(data.toString());
            AppUtils.showToast(this.activity, this.activity.getString(R.string.inning_start), 2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
