/*
 * Handles the server reply to a create-player request from AddOrSearchPlayerFragment. It closes
 * the progress dialog, then either shows the error message as a long toast or parses the returned
 * JSON into a Player. A parsed player is written to the local user table and linked to the
 * fragment's team. The flow then uploads the chosen image, or finishes with the player when there
 * is no image. ExistingPlayerDialogListener makes the same two local writes for a player already
 * found on the server.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrSearchCreatePlayerCallback extends CallbackAdapter {
    public final AddOrSearchPlayerFragment fragment;
    public final Dialog dialog;

    public AddOrSearchCreatePlayerCallback(AddOrSearchPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The dialog is dismissed before branching, so it closes on both the success path and the
        // error path.
        AppUtils.dismissProgressDialog(dialog);
        if (error != null) {
            Logger.d("err " + error);
            AppUtils.showToast(fragment.getActivity(), error.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + json);

            Player player = null;
            try {
                // The Gson object is turned back into text and reparsed with org.json, since
                // Player is built from a JSONObject. A parse failure only prints the stack trace,
                // so there is no toast and no finish.
                JSONObject data = new JSONObject(json.toString());
                player = new Player(data, true);

                //add to local db
                NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{player.getContentValue()});
                // The mapping gets 1 when the created player's id equals the signed-in user's id,
                // else 0.
                boolean isCurrentPlayer = NorviRex.getInstance().getCurrentUser().getUserId() == player.getPkPlayerId();
                TeamPlayerMapping newTeamPlayer = new TeamPlayerMapping(AddOrSearchPlayerFragment.getTeam(fragment).getPk_teamID(), player.getPkPlayerId(), isCurrentPlayer ? 1 : 0, player.getPlayerSkill());
                // The user row is inserted first, then the team mapping row that refers to that
                // player id.
                NorviRex.getInstance().appManager.bulkInsert(TeamPlayerMappingTable.tableName, new ContentValues[]{newTeamPlayer.getContentValue()});

                // With an image path set, the upload step continues the flow. Otherwise
                // finishWithPlayer runs directly with false, where ExistingPlayerDialogListener
                // passes true.
                if (AddOrSearchPlayerFragment.getImagePath(fragment) != null) {
                    AddOrSearchPlayerFragment.uploadSelectedPlayerMedia(fragment, player);
                } else {
                    AddOrSearchPlayerFragment.finishWithPlayer(fragment, player, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
