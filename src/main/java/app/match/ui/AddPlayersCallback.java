/*
 * Handles the server reply to adding players to a team and decides which of the submitted players
 * to save locally. An error reply is logged, its message is toasted, and nothing is saved. A
 * success reply is copied into an org.json object and its message is toasted. Two id arrays from
 * the reply then filter the submitted list, and the result goes to
 * AddOrSearchTeamFragment.saveTeamPlayersFor. A JSONException is printed and also leaves nothing
 * saved.
 */
package app.match.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class AddPlayersCallback extends CallbackAdapter {
    public final AddOrSearchTeamFragment fragment;
    /**
     * The submitted players as a raw list; each element is cast to Player when its id is compared.
     */
    public final ArrayList players;

    public AddPlayersCallback(AddOrSearchTeamFragment fragment, ArrayList players) {
        this.fragment = fragment;
        this.players = players;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(AddOrSearchTeamFragment.getCurrentActivity(), err.getMessage(), 1, false);
            return;
        }
        boolean result = false;
        JSONObject json;
        JsonObject jsonObject;
        jsonObject = (JsonObject) response.getData();
        Logger.d("JSON " + jsonObject);
        try {
            // Re-parses the Gson object's text so org.json's opt lookups can be used on it.
            json = new JSONObject(jsonObject.toString());
            AppUtils.showToast(fragment.getActivity(), json.optString("message"), 2, false);
            JSONArray notAddedPlayers = json.optJSONArray("not_added_players");
            JSONArray addedPlayers = json.optJSONArray("already_added_players");
            ArrayList pl = new ArrayList<>();
            // The first pass runs when either array has entries. It keeps each submitted player
            // whose id is absent from not_added_players, in submitted order. Example: ids 5, 7 and
            // 9 with not_added_players [7] keep 5 and 9.
            if (notAddedPlayers.length() > 0 || addedPlayers.length() > 0)
                for (int i = 0; i < players.size(); i++) {
                    // Reset for every player, because result otherwise carries over from the
                    // previous player.
                    result = false;
                    for (int j = 0; j < notAddedPlayers.length(); j++) {
                        if (notAddedPlayers.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                            result = true;
                            break;
                        }
                    }
                    if (result == false) {
                        pl.add(players.get(i));
                    }
                }

            // Then appends players whose id is in already_added_players and that were not kept
            // by the first pass.
            if (addedPlayers.length() > 0)
                for (int i = 0; i < players.size(); i++) {
                    result = false;
                    for (int j = 0; j < addedPlayers.length(); j++) {
                        if (addedPlayers.optInt(j) == ((Player) players.get(i)).getPkPlayerId()) {
                            result = true;
                            break;
                        }
                    }
                    // contains compares Player objects with equals, so a player kept by the first
                    // pass is not added twice. As a result, this pass adds only ids listed in both
                    // arrays.
                    if (result == true && !pl.contains(players.get(i))) {
                        pl.add(players.get(i));
                    }
                }

            // When both arrays are empty no filtering applies, and the whole submitted list is
            // saved.
            if (addedPlayers.length() == 0 && notAddedPlayers.length() == 0) {
                pl.addAll(players);
            }

            // Receives an empty list when every submitted id is listed only in not_added_players.
            AddOrSearchTeamFragment.saveTeamPlayersFor(fragment, pl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
