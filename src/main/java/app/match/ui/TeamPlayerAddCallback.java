/*
 * Sorts out which of the selected players to add to a TeamPlayerFragment after a bulk add-to-team
 * request. It uses the server's lists of player ids that were not added and that were already on
 * the team. The resulting list goes to the fragment for checking and adding. On error, the dialog
 * is closed and the message is shown.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamPlayerAddCallback extends CallbackAdapter {
    public final TeamPlayerFragment fragment;
    public final Dialog dialog;
    /**
     * An untyped list whose elements are cast to Player wherever they are read.
     */
    public final ArrayList players;

    public TeamPlayerAddCallback(TeamPlayerFragment fragment, Dialog dialog, ArrayList players) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.players = players;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showMessage(fragment.getActivity(), err.getMessage(), 1, false);

        } else {
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("addPlayersToTeam JSON " + jsonObject);
            try {
                JSONObject object = new JSONObject(jsonObject.toString());
                // Both arrays hold plain player ids, which are compared against each selected
                // player's id.
                JSONArray jsonArry = object.optJSONArray("not_added_players");
                JSONArray jsonArry1 = object.optJSONArray("already_added_players");

                ArrayList<Player> selectedPlayer = new ArrayList<>();
                // When the server reported any ids at all, each player whose id is not in
                // not_added_players is kept, in the original order. For example, players [5, 7, 9]
                // with not_added [7] give [5, 9].
                if (jsonArry.length() > 0 || jsonArry1.length() > 0) {
                    for (int i = 0; i < players.size(); i++) {
                        boolean isPlayerNotAdded = false;
                        for (int j = 0; j < jsonArry.length(); j++) {
                            if (jsonArry.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                                isPlayerNotAdded = true;
                                break;
                            }
                        }
                        if (!isPlayerNotAdded) {
                            selectedPlayer.add((Player) players.get(i));
                        }
                    }
                }

                // Players listed as already added are appended if they are not already in the
                // list. With not_added [7] and already_added [7], player 7 comes back at the end,
                // giving [5, 9, 7].
                if (jsonArry1.length() > 0) {
                    for (int i = 0; i < players.size(); i++) {
                        boolean isPlayerAreadyAdded = false;
                        for (int j = 0; j < jsonArry1.length(); j++) {
                            if (jsonArry1.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                                isPlayerAreadyAdded = true;
                                break;
                            }
                        }
                        // The contains check stops a player from being added twice. A player found
                        // in already_added and not in not_added is already in the list from the
                        // loop above.
                        if (isPlayerAreadyAdded && !selectedPlayer.contains(players.get(i))) {
                            selectedPlayer.add((Player) players.get(i));
                        }
                    }
                }

                // When both lists are empty, the loop above was skipped and every player is kept.
                if (jsonArry1.length() == 0 && jsonArry.length() == 0) {
                    selectedPlayer.addAll(players);
                }

                // The fragment receives the filtered list whether it is empty or full.
                TeamPlayerFragment.validateAndAddPlayersFor(fragment, selectedPlayer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
