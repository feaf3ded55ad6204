/*
 * Handles the server reply to leaving a team. On success it removes the team from the app's local
 * team list, then either asks the user about the matches returned in a data array or shows the
 * server message and reloads the team. On error it shows the message.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveTeamCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public LeaveTeamCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + json);
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                // getInstance is called first so the app singleton exists before its static
                // appManager is read.
                NorviRex.getInstance();
                // teamId must be a decimal integer string, because parseInt throws
                // NumberFormatException otherwise and only JSONException is caught below. The team
                // is removed before the data is inspected, so removal happens on both branches.
                NorviRex.appManager.removeTeam(Integer.parseInt(activity.teamId));

                // optJSONArray returns null when data is absent or not an array, so the
                // getJSONArray call after it cannot throw.
                if (jsonObject.optJSONArray("data") != null) {
                    JSONArray dataArr = jsonObject.getJSONArray("data");
                    // The yes/no answer from the confirm dialog goes to
                    // LeaveMatchesDialogListener, together with this callback and the returned
                    // array.
                    LeaveMatchesDialogListener listener = new LeaveMatchesDialogListener(this, dataArr);
                    AppUtils.showConfirmDialog(activity, activity.getString(R.string.title_team_leave), jsonObject.optString("message"), activity.getString(R.string.btn_yes), activity.getString(R.string.btn_no), listener, true);
                } else {
                    AppUtils.showMessage(activity, jsonObject.optString("message"), 2, true);
                    TeamDetailProfileActivity.reloadTeam(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
