/*
 * Finishes creating a team after its logo upload. On success it stores the returned url on the
 * team, saves the team to the local team table and opens its profile. On error it shows a long
 * toast, and the team is not saved here.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.norvirex.model.Team;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.db.TeamMasterTable;
import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamLogoCallback extends CallbackAdapter {

    public final AddOrSearchTeamFragment fragment;
    public final Dialog dialog;
    public final Team team;

    public TeamLogoCallback(final AddOrSearchTeamFragment fragment, final Dialog dialog, final Team team) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onApiResponse(final ErrorResponse errorResponse, final BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(AddOrSearchTeamFragment.getCurrentActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG, false);
            return;
        }

        // The Gson data is reparsed into an org.json object through its string form so the url can
        // be read with optString.
        JsonElement jsonObject = (JsonObject) baseResponse.getData();
        Logger.log("JSON " + jsonObject);
        try {
            JSONObject jsonObjectTeam = new JSONObject(jsonObject.toString());

            // When "url" is missing, optString returns an empty string instead of throwing, so the
            // team is still saved and opened.
            team.setTeamLogoUrl(jsonObjectTeam.optString("url"));

            NorviRex.getInstance();
            // The team is saved before navigation, so the row exists even when no current activity
            // is available.
            NorviRex.appManager.bulkInsert(TeamMasterTable.tableName, new ContentValues[]{team.getContentValue()});

            if (AddOrSearchTeamFragment.getCurrentActivity() != null) {
                AddOrSearchTeamFragment.openTeamProfileFor(fragment, team);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
