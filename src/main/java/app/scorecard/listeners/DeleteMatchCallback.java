/*
 * Handles the response to a match-deletion request made from ScoreBoardActivity. The progress
 * dialog is hidden first in every case. An error shows its message as a toast. On success the
 * server's message is shown, AssociationMainActivity starts in a cleared task, and the scoreboard
 * is finished.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMatchCallback extends CallbackAdapter {
    public final ScoreBoardActivity activity;
    public final Dialog dialog;

    public DeleteMatchCallback(ScoreBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        AppUtils.hideProgress(dialog);
        try {
            if (err != null) {
                Logger.d("err " + err);
                AppUtils.showToast(activity, err.getMessage(), 1, false);
            } else {
                // The response data is turned into text and parsed as org.json. A parse failure is
                // only printed, which leaves the user on the scoreboard with no toast.
                JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
                Logger.d("deleteMatch " + jsonObject);
                AppUtils.showToast(activity, jsonObject.optString("message"), 2, false);
                Intent intent = new Intent(activity, AssociationMainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // cannot return to the deleted match.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                AppUtils.finishActivity(activity, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
