/*
 * Handles the reply to a match-delete request made from StartMatchActivityNew. The progress dialog
 * is dismissed first, on every path. An error is logged and toasted, and the screen stays open. A
 * success toasts the server message, sets RESULT_OK for the activity that started this one, and
 * finishes it.
 */
package app.match.ui;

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

public class DeleteMatchCallback extends CallbackAdapter {
    public final StartMatchActivityNew activity;
    public final Dialog progressDialog;

    public DeleteMatchCallback(StartMatchActivityNew activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        AppUtils.dismissProgressDialog(progressDialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }
        JSONObject json;
        try {
            // If the reply text is not valid JSON, the exception is only printed: no result is set
            // and the activity stays open.
            json = new JSONObject(response.getData().toString());
            Logger.d("deleteMatch " + json);
            AppUtils.showToast(activity, json.optString("message"), 2, false);
            activity.setResult(Activity.RESULT_OK);
            AppUtils.finishActivity(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
