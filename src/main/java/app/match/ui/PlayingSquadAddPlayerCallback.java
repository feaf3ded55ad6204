/*
 * Handles the server reply after adding one player to the playing squad. The progress dialog is
 * closed first on every reply, and an error shows its message. A success shows a confirmation,
 * copies the returned profile photo onto the local player, and passes that player in a one-item
 * list to the activity's updatePlayerList.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PlayingSquadAddPlayerCallback extends CallbackAdapter {
    public final PlayingSquadActivityNew activity;
    public final Dialog dialog;
    public final Player player;

    public PlayingSquadAddPlayerCallback(PlayingSquadActivityNew activity, Dialog dialog, Player player) {
        this.activity = activity;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject jsonData = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + jsonData);
            try {
                // The Gson object is reparsed as org.json. If this throws, the catch only prints
                // the trace, so no confirmation appears and the list is not updated.
                JSONObject jsonObject = new JSONObject(jsonData.toString());

                AppUtils.showMessage(activity, activity.getString(R.string.player_add_success), 2, false);
                // optString yields an empty string when profile_photo is absent, and that empty
                // value replaces any photo the player had.
                player.setPhoto(jsonObject.optString("profile_photo"));
                ArrayList<Player> pP = new ArrayList<>();
                pP.add(player);
                PlayingSquadActivityNew.updatePlayerList(activity, pP);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

}
