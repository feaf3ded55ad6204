/*
 * Handles the server's reply to a team profile edit. On an error it closes the progress dialog,
 * shows the message and stops. On success it copies the returned logo url into the activity's
 * team, shows a success message and saves the team's row to the team master table. It then either
 * returns the updated team or just finishes editing, depending on whether the name field differs
 * from the original name. A failure to parse the reply also ends editing.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import app.db.TeamMasterTable;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTeamProfileCallback extends CallbackAdapter {
    public final EditTeamProfileActivity activity;
    public final Dialog dialog;

    public EditTeamProfileCallback(final EditTeamProfileActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The dialog is dismissed before branching, so it closes on error, on success and on a
        // parse failure alike.
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        Logger.d("JSON " + jsonObject);
        try {
            // The Gson object is re-parsed through its string form into an org.json object so
            // optString can be used. A missing "url" key gives an empty string instead of
            // throwing.
            JSONObject jsonObjectTeamLogo = new JSONObject(jsonObject.toString());
            activity.team.setTeamLogoUrl(jsonObjectTeamLogo.optString("url"));

            AppUtils.showMessage(activity, "Team Successfully updated.", 2, false);
            NorviRex.getInstance()
                    .appManager.saveContentValues(TeamMasterTable.tableName, new ContentValues[] { activity.team.getContentValue() });

            // Both names are trimmed and compared case-insensitively, so an original "Lions" and a
            // field holding " lions " count as unchanged and only finishEditing runs.
            if (!EditTeamProfileActivity.getOriginalName(activity).trim().equalsIgnoreCase(activity.edtSearchName.getText().toString().trim())) {
                EditTeamProfileActivity.returnUpdatedTeam(activity);
            } else {
                EditTeamProfileActivity.finishEditing(activity);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            EditTeamProfileActivity.finishEditing(activity);
        }
    }
}
