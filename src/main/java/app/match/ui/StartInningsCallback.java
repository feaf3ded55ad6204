/*
 * Handles the response to a start-innings request from StartInningsActivity. On error it closes
 * the progress dialog and shows the message. On success it logs the returned object, closes the
 * dialog, and calls onInningsStarted with the match ID and the team ID from batMatchDetail,
 * passing false as the last argument.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class StartInningsCallback extends CallbackAdapter {
    public final StartInningsActivity activity;
    public final Dialog dialog;

    public StartInningsCallback(StartInningsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The dialog is dismissed inside each branch instead of once at the top, so each path
        // closes it before doing its own work.
        if (error != null) {
            AppUtils.dismissDialog(dialog);
            Logger.d("err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }

        // The cast throws ClassCastException if the data is not a JSON object. The value is only
        // logged and never read.
        JsonElement jsonObject = ((JsonObject) response.getData());
        Logger.d("jsonObject " + jsonObject.toString());
        AppUtils.dismissDialog(dialog);

        StartInningsActivity.onInningsStarted(activity,
                StartInningsActivity.getMatch(activity).getPkMatchId(),
                activity.batMatchDetail.getFkTeamId(), false);
    }
}
