/*
 * Handles the server reply to an add-player request made from an AddPlayerFragment. On success,
 * the returned player is stored locally, linked to the fragment's team, and then either its image
 * is uploaded or the player is returned as the selection. The progress dialog passed in is closed
 * before either outcome is handled.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class AddPlayerCallback extends CallbackAdapter {
    public final AddPlayerFragment fragment;
    public final Dialog dialog;

    public AddPlayerCallback(AddPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        // The dialog is closed first so it goes away on both the error path and the success path.
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showMessage(fragment.getActivity(), err.getMessage(), 1, false);

        } else {
            // The Gson payload is turned into a string and re-parsed as an org.json object because
            // the Player constructor takes a JSONObject.
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("JSON " + jsonObject);
            try {
                JSONObject object = new JSONObject(jsonObject.toString());
                Player player = new Player(object, true);
                // The player row is written to the user master table before the mapping row that
                // points at it is written.
                NorviRex.getInstance().appManager.saveContentValues(UserMasterTable.userMasterTable, new ContentValues[]{player.getContentValue()});

                // The admin flag is 1 only when the new player is the signed-in user. For example,
                // a current user id of 42 and a player id of 42 give 1, and any other id gives 0.
                boolean isAdmin = NorviRex.getInstance().getCurrentUser().getUserId() == player.getPkPlayerId() ? true : false;

                TeamPlayerMapping tp = new TeamPlayerMapping(AddPlayerFragment.getTeam(fragment).getPk_teamID(),
                        player.getPkPlayerId(),
                        (isAdmin) ? 1 : 0,
                        player.getPlayerSkill());

                NorviRex.getInstance().appManager.saveContentValues(TeamPlayerMappingTable.tableName, new ContentValues[]{tp.getContentValue()});
                // A chosen image path sends the player through the media upload. With no image,
                // the player is handed back right away with false.
                if (AddPlayerFragment.getImagePath(fragment) != null)
                    AddPlayerFragment.uploadMediaFor(fragment, player);
                else AddPlayerFragment.returnSelectedPlayerFor(fragment, player, false);
            } catch (JSONException e) {
                // A JSON parse failure is only printed, so no message reaches the user and the
                // fragment gets no player.
                e.printStackTrace();
            }
        }
    }
}
