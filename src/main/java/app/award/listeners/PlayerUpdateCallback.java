/*
 * Handles the server reply to a player-profile save from EditPlayerProfileActivity. On success it
 * parses the returned player, inserts it into the local user table, and links it to the activity's
 * team with an admin flag and its skill. If a new photo path is pending, it hands off to the photo
 * upload. Otherwise it confirms the save and either requests a name change or returns to the
 * caller. Errors only show the server message.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.android.util.AppUtils;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerUpdateCallback extends CallbackAdapter {
    public final EditPlayerProfileActivity activity;
    public final Dialog dialog;

    public PlayerUpdateCallback(final EditPlayerProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
        } else {
            JsonObject jsonObject = null;
            jsonObject = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + jsonObject);
            try {
                JSONObject result = new JSONObject(jsonObject.toString());

                // oldPlayerName is set from selectedPlayer before the comparison below, so the
                // name-change request fires only when the edited text differs from that player's
                // name.
                activity.oldPlayerName = activity.selectedPlayer.getName();

                // The parsed player, not selectedPlayer, is what gets stored locally and passed on
                // to later steps.
                Player player = new Player(result, true);
                NorviRex.getInstance();
                NorviRex.appManager.insert(UserMasterTable.userMasterTable, new ContentValues[]{player.getContentValue()});

                // The mapping's admin flag is 1 only when the signed-in user's id equals the saved
                // player's id; for example, user 7 saving player 7 gives 1, and saving player 9
                // gives 0.
                int isAdmin = NorviRex.getInstance().getCurrentUser().getUserId() == player.getPkPlayerId() ? 1 : 0;
                TeamPlayerMapping teamPlayerMapping = new TeamPlayerMapping(activity.team.getPk_teamID(), player.getPkPlayerId(), isAdmin, player.getPlayerSkill());

                NorviRex.getInstance();
                NorviRex.appManager.insert(TeamPlayerMappingTable.tableName, new ContentValues[]{teamPlayerMapping.getContentValue()});

                // When a photo is waiting, the toast and the name-change-or-return step are left
                // to the photo upload path; only the no-photo branch finishes the flow here.
                if (EditPlayerProfileActivity.getPhotoPath(activity) != null) {
                    EditPlayerProfileActivity.uploadPlayerPhotoFor(activity, player);
                } else {
                    AppUtils.showToast(activity, "Player profile successfully updated.", 2, false);
                    if (!activity.oldPlayerName.trim().equalsIgnoreCase(activity.edtPlayerName.getText().toString().trim())) {
                        EditPlayerProfileActivity.requestNameChangeFor(activity, player);
                    } else {
                        EditPlayerProfileActivity.returnResult(activity);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the flow after logging. Rows already inserted before the
                // failure stay in the local tables.
                e.printStackTrace();
            }

        }

    }
}
