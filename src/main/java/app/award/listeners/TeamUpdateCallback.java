/*
 * Handles the reply to a team profile update sent from EditTeamProfileActivity. After dismissing
 * the progress dialog it reports errors in a toast. On success it copies the edited name and city
 * id into the activity's team, keeping the old name in originalTeamName. If a new logo was cropped
 * the image upload follows; otherwise the team row is written to TeamMasterTable and, when the
 * name changed, the activity updates it.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.text.TextUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditTeamProfileActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.TeamMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamUpdateCallback extends CallbackAdapter {
    public final EditTeamProfileActivity activity;
    public final Dialog dialog;

    public TeamUpdateCallback(EditTeamProfileActivity activity, Dialog dialog) {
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

        JsonObject joResponse = (JsonObject) response.getData();
        Logger.d("updateTeamApiCall " + joResponse);

        try {
            // A malformed reply makes this parse throw, and since the JSONException is caught and
            // printed, every change below is skipped.
            JSONObject jsonObject = new JSONObject(joResponse.toString());

            // The old name must be saved before setName overwrites it.
            activity.originalTeamName = activity.team.getName();
            activity.team.setName(activity.edtSearchName.getText().toString().trim());
            activity.team.setFk_cityID(EditTeamProfileActivity.getCityId(activity));
            // Both checks are needed: an image path without logoChanged, which a successful crop
            // sets, does not trigger an upload. When the upload runs, the toast and table write in
            // the other branch are skipped.
            if (!TextUtils.isEmpty(EditTeamProfileActivity.getImagePath(activity)) && activity.logoChanged) {
                EditTeamProfileActivity.uploadTeamImage(activity);
            } else {
                AppUtils.showToast(activity, "Team Successfully updated.", 2, false);
                NorviRex.getInstance();
                NorviRex.appManager.insertRows(TeamMasterTable.tableName, new ContentValues[]{activity.team.getContentValue()});
                // Names are compared trimmed and ignoring case, so e.g. "Tigers " against "tigers"
                // counts as unchanged and skips updateTeamName.
                if (!EditTeamProfileActivity.getTeamName(activity).trim().equalsIgnoreCase(activity.edtSearchName.getText().toString().trim())) {
                    EditTeamProfileActivity.updateTeamName(activity);

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
