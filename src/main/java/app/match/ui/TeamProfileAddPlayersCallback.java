/*
 * Handles the server reply after players were sent to be added to a team. It builds the list
 * passed, with the replace flag, to TeamProfileActivity.onPlayersAdded. The progress dialog is
 * hidden first in every case, and an error only shows a toast. On success it shows the server
 * message, then keeps each sent player whose id is not in not_added_players. It also appends
 * players listed in already_added_players that are not yet kept, and keeps all sent players when
 * both arrays are empty.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamProfileAddPlayersCallback extends CallbackAdapter {

    public final TeamProfileActivity activity;
    public final Dialog dialog;
    public final ArrayList<Player> players;
    public final boolean replace;

    public TeamProfileAddPlayersCallback(TeamProfileActivity activity, Dialog dialog, ArrayList<Player> players, boolean replace) {
        this.activity = activity;
        this.dialog = dialog;
        this.players = players;
        this.replace = replace;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The dialog is hidden before the error check, so it closes on both paths.
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        Logger.d("JSON " + jsonObject);
        try {
            // The Gson object is turned into text and parsed again as org.json so the opt lookups
            // can be used.
            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            AppUtils.showToast(activity, jsonObject1.optString("message"), 2, false);
            JSONArray arrayPlayers = jsonObject1.optJSONArray("not_added_players");
            JSONArray arrayPlayersOld = jsonObject1.optJSONArray("already_added_players");
            ArrayList<Player> finalList = new ArrayList<>();
            // Example: sent ids 4, 7 and 9 with not_added_players [7] and already_added_players []
            // keep 4 and 9, in the order sent.
            if (arrayPlayers.length() > 0 || arrayPlayersOld.length() > 0) {
                for (int i = 0; i < players.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < arrayPlayers.length(); j++) {
                        if (arrayPlayers.optInt(j) == players.get(i).getPkPlayerId()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        finalList.add(players.get(i));
                    }
                }

            }

            // Appends sent players whose ids are in already_added_players and are not yet in the list.
            if (arrayPlayersOld.length() > 0) {
                for (int i = 0; i < players.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < arrayPlayersOld.length(); j++) {
                        if (arrayPlayersOld.optInt(j) == players.get(i).getPkPlayerId()) {
                            found = true;
                            break;
                        }
                    }
                    // Example: ids 4, 7, 9 with [7] in both arrays keep 4 and 9 above, then append
                    // 7 here, giving 4, 9, 7. contains compares the same Player objects taken from
                    // players, so a player kept above is not added twice.
                    if (found && !finalList.contains(players.get(i))) {
                        finalList.add(players.get(i));
                    }
                }
            }

            // all are new player
            if (arrayPlayersOld.length() == 0 && arrayPlayers.length() == 0) {
                // With both arrays empty, neither pass above runs, so every sent player is kept in
                // the order sent.
                finalList.addAll(players);
            }

            TeamProfileActivity.onPlayersAdded(activity, finalList, replace);
        } catch (JSONException e) {
            // A reply that cannot be parsed again is only printed, and onPlayersAdded is not
            // called.
            e.printStackTrace();
        }
    }
}
