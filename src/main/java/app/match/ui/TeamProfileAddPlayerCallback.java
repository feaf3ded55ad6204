/*
 * Handles the response to adding one player to a team from TeamProfileActivity. After the progress
 * dialog is dismissed, an error shows its message. On success a confirmation toast is shown, the
 * player gets the returned profile photo, and the player is passed to addPlayers as a one-element
 * list along with the captain flag.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamProfileAddPlayerCallback extends CallbackAdapter {
    public final TeamProfileActivity activity;
    public final Dialog dialog;
    public final Player player;
    public final boolean captain;

    public TeamProfileAddPlayerCallback(TeamProfileActivity activity, Dialog dialog, Player player, boolean captain) {
        this.activity = activity;
        this.dialog = dialog;
        this.player = player;
        this.captain = captain;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The dialog is dismissed before the error check, so it closes on every path.
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            Logger.d("err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }

        JsonElement jsonObject = ((JsonObject) response.getData());
        Logger.d("JSON " + jsonObject);
        try {
            JSONObject data = new JSONObject(jsonObject.toString());

            // The toast comes after the JSON parse, so it appears only when the body parsed.
            AppUtils.showToast(activity, activity.getString(R.string.player_add_success), 2, false);

            // The Player passed into this callback is updated in place, so any other holder of
            // that instance also sees the new photo.
            player.setPhoto(data.optString("profile_photo"));

            // addPlayers takes a list, so the single player is wrapped in one.
            ArrayList<Player> listPlayer = new ArrayList<>();
            listPlayer.add(player);
            TeamProfileActivity.addPlayers(activity, listPlayer, captain);
        } catch (JSONException e) {
            // A malformed body only prints the trace, so no toast is shown and no player is added
            // to the screen.
            e.printStackTrace();
        }
    }
}
