/*
 * Handles the response to a leave-team request from TeamProfileActivity. The progress dialog is
 * dismissed first, an error shows its message, and otherwise the data object is re-parsed with
 * org.json. If it carries a "data" array, the server message appears in a yes/no alert that is
 * wired to a listener built from this callback and that array. If not, the message is shown as a
 * toast and the activity returns RESULT_OK with leftTeam set to true and finishes.
 */
package app.match.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamLeaveCallback extends CallbackAdapter {
    public final TeamProfileActivity activity;
    public final Dialog dialog;

    public TeamLeaveCallback(TeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            Logger.d("err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }

        JsonElement jsonObject = ((JsonObject) response.getData());
        Logger.d("JSON " + jsonObject);
        try {
            JSONObject data = new JSONObject(jsonObject.toString());

            // optJSONArray returns null when "data" is missing and also when it is not an array,
            // so both cases take the finishing branch.
            if (data.optJSONArray("data") != null) {
                JSONArray teamDetailsJson = data.getJSONArray("data");

                // The activity stays open in this branch, and what happens next depends on the
                // listener built from this callback and the array.
                LeaveTeamDialogListener listener = new LeaveTeamDialogListener(this, teamDetailsJson);

                AppUtils.showAlert(activity, activity.getString(R.string.title_team_leave),
                        data.optString("message"), activity.getString(R.string.btn_yes),
                        activity.getString(R.string.btn_no), listener, true);
            } else {
                AppUtils.showToast(activity, data.optString("message"), 2, true);

                Intent intent = new Intent();
                intent.putExtra("leftTeam", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (JSONException e) {
            // A parse failure here comes after the dialog was dismissed and only prints the trace.
            // The user sees no message, and the activity stays open.
            e.printStackTrace();
        }
    }
}
