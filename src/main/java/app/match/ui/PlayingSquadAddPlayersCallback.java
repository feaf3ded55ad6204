/*
 * Handles the server reply after adding several players to a team and decides which of the sent
 * players reach the activity's player list. The dialog is closed first, and an error shows its
 * message. A success shows the server message, then filters the sent players against two id arrays
 * in the reply, not_added_players and already_added_players. It then calls updatePlayerList once
 * with the result.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PlayingSquadAddPlayersCallback extends CallbackAdapter {
    public final PlayingSquadActivityNew activity;
    public final Dialog dialog;
    /**
     * A raw list whose items are cast to Player as they are read, so any other item type fails
     * with ClassCastException.
     */
    public final ArrayList players;

    public PlayingSquadAddPlayersCallback(PlayingSquadActivityNew activity, Dialog dialog, ArrayList players) {
        this.activity = activity;
        this.dialog = dialog;
        this.players = players;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
        } else {
            JsonObject jsonData = (JsonObject) baseResponse.getData();
            Logger.d("addPlayersToTeam JSON " + jsonData);
            try {
                JSONObject jsonResponse = new JSONObject(jsonData.toString());
                AppUtils.showMessage(activity, jsonResponse.optString("message"), 2, false);

                JSONArray notAddedArray = jsonResponse.optJSONArray("not_added_players");
                JSONArray alreadyAddArray = jsonResponse.optJSONArray("already_added_players");

                // Reset to false for each player in both loops, so it reflects only the player
                // being checked.
                boolean isFound = false;
                ArrayList<Player> playerList = new ArrayList<>();
                // First pass: when the server rejected some ids, keep each sent player whose id is
                // not among them. With sent 1,2,3 and not_added [2], playerList becomes 1,3.
                if (notAddedArray.length() > 0) {
                    for (int i = 0; i < players.size(); i++) {
                        isFound = false;
                        for (int j = 0; j < notAddedArray.length(); j++) {
                            if (notAddedArray.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                                isFound = true;
                                break;
                            }
                        }

                        if (!isFound) {
                            playerList.add((Player) players.get(i));
                        }
                    }
                }

                // Makes sure sent players listed in already_added_players appear once. With sent
                // 1,2,3, not_added [2] and already_added [3], the result is 1,3. If only
                // already_added is non-empty, every sent player passes.
                if (alreadyAddArray.length() > 0) {
                    for (int i = 0; i < players.size(); i++) {
                        isFound = false;
                        for (int j = 0; j < alreadyAddArray.length(); j++) {
                            if (alreadyAddArray.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                                isFound = true;
                                break;
                            }
                        }

                        // The contains check keeps duplicates out. A player whose id is in both
                        // arrays is skipped by the first pass but added here: with sent 1,2 and
                        // both arrays [2], the result is 1,2.
                        if ((isFound || notAddedArray.length() == 0) && !playerList.contains((Player) players.get(i))) {
                            playerList.add((Player) players.get(i));
                        }
                    }
                }

                // With both arrays empty neither pass runs, so the whole sent list is passed on
                // unchanged.
                if (alreadyAddArray.length() == 0 && notAddedArray.length() == 0) {
                    playerList.addAll(players);
                }

                PlayingSquadActivityNew.updatePlayerList(activity, playerList);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

}
