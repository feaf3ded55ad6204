/*
 * Handles the server reply after a player's photo is uploaded from EditPlayerProfileActivity. On
 * error it shows the message. On success it reads the returned photo URL into the player, writes
 * the player row to the local user table, confirms with a toast, and then either starts a
 * name-change request or returns a result. Which path it takes depends on whether the name typed
 * in the activity differs from the activity's oldPlayerName.
 */
package app.award.listeners;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;
import app.db.UserMasterTable;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.EditPlayerProfileActivity;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerPhotoUpdateCallback extends CallbackAdapter {
    public final EditPlayerProfileActivity activity;
    public final Dialog dialog;
    public final Player player;

    public PlayerPhotoUpdateCallback(final EditPlayerProfileActivity activity, Dialog dialog, Player player) {
        this.activity = activity;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The progress dialog is closed before branching, so it closes on both error and success.
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);

        } else {
            JsonObject jsonObject = null;
            jsonObject = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + jsonObject);
            try {

                JSONObject playerJsonObject = new JSONObject(jsonObject.toString());

                // optString yields an empty string when the reply has no "url" key, so the stored
                // photo becomes empty rather than failing.
                player.setPhoto(playerJsonObject.optString("url"));
                NorviRex.getInstance();
                // Updates the local row whose primary key matches the player; for a player id of
                // 42 the where clause reads userPrimaryKey=='42'.
                NorviRex.appManager.update(UserMasterTable.userMasterTable, player.getContentValue(), UserMasterTable.userPrimaryKey + "=='" + player.getPkPlayerId() + "'", null);

                AppUtils.showToast(activity, "Player profile successfully updated.", 2, false);

                // Names are compared after trimming and ignoring case, so "Sam " and "sam" count
                // as unchanged and lead straight to returnResult.
                if (!activity.oldPlayerName.trim().equalsIgnoreCase(activity.edtPlayerName.getText().toString().trim())) {
                    EditPlayerProfileActivity.requestNameChangeFor(activity, player);
                } else {
                    EditPlayerProfileActivity.returnResult(activity);
                }

            } catch (JSONException e) {
                // A malformed reply is only logged; no toast is shown and the activity stays open.
                e.printStackTrace();
            }
        }
    }

}
