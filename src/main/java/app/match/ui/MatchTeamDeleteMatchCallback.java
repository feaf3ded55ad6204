/*
 * Handles the reply to deleting a match. On error it shows the server message and leaves the
 * screen as it is. On success it shows the reply's message, opens the association main screen in a
 * fresh task and finishes this activity.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class MatchTeamDeleteMatchCallback extends CallbackAdapter {

    public final MatchTeamActivity activity;
    public final Dialog dialog;

    public MatchTeamDeleteMatchCallback(MatchTeamActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        // The progress dialog is hidden before any branch, so it never stays up after either
        // result.
        AppUtils.hideProgress(this.dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(this.activity, err.getMessage(), 1, false);
            // Returning here means a failed delete never navigates away.
            return;
        }
        try {
            // The data is turned into a string and parsed again, so a body that is not a JSON
            // object ends in the catch, and the screen stays open without navigating.
            JSONObject obj = new JSONObject(res.getData().toString());
            Logger.d("deleteMatch " + obj);
            // optString gives an empty string when "message" is absent, so this line cannot throw.
            AppUtils.showToast(this.activity, obj.optString("message"), 2, false);

            // Clearing the task means Back cannot return to screens of the deleted match.
            Intent intent = new Intent(activity, AssociationMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // This activity is finished only after the replacement activity has been started.
            AppUtils.finishActivity(activity, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
