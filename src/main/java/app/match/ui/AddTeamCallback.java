/*
 * Handles the server reply to creating a team. On success it builds a Team from the returned JSON
 * and records the current user as its creator. If a picked image is still pending, it starts a
 * logo upload. Otherwise it saves the team to the local team table and opens its profile. An error
 * shows a long toast and stops.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.text.TextUtils;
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

public class AddTeamCallback extends CallbackAdapter {

    public final AddOrSearchTeamFragment fragment;
    public final Dialog dialog;

    public AddTeamCallback(final AddOrSearchTeamFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(final ErrorResponse errorResponse, BaseResponse baseResponse) {
        // A reply that arrives after the fragment is detached is dropped, and the progress dialog
        // is left as it is.
        if (!fragment.isAdded()) {
            return;
        }

        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(AddOrSearchTeamFragment.getCurrentActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG, true);
            return;
        }

        Logger.logWithTag("SearchActivity", "response: " + baseResponse);

        // The data is cast to a Gson object, then reparsed through its string form into the
        // org.json object that the Team constructor takes.
        JsonElement jsonObject = (JsonObject) baseResponse.getData();
        Logger.log("JSON " + jsonObject);
        try {
            JSONObject jsonObjectTeam = new JSONObject(jsonObject.toString());
            Team team = new Team(jsonObjectTeam);
            team.setFk_createdBy(NorviRex.getInstance().getCurrentUser().getUserId());
            // With a nonempty image path and a pending logo, only the upload starts here; the
            // local insert and the profile opening happen in the else branch alone.
            if (!TextUtils.isEmpty(AddOrSearchTeamFragment.getImagePath(fragment)) && AddOrSearchTeamFragment.isLogoPending(fragment)) {
                AddOrSearchTeamFragment.uploadLogoFor(fragment, team);
            } else {

                // Insert team data into local DB
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(TeamMasterTable.tableName, new ContentValues[]{team.getContentValue()});

                // Navigation is skipped when there is no current activity, but the row has already
                // been saved by then.
                if (AddOrSearchTeamFragment.getCurrentActivity() != null) {
                    AddOrSearchTeamFragment.openTeamProfileFor(fragment, team);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
