/*
 * Stores one page of the current user's players and chains the next page. Each player's content
 * values are bulk inserted into the user master table, and its id is merged into the
 * comma-separated my_player_ids preference. While the response reports another page, it asks
 * TeamsDataIntentService for it with that page's number and datetime. Otherwise it stops the
 * service, ending the chain that TeamsCallback starts.
 */
package app.sync.callbacks;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.sync.TeamsDataIntentService;
import com.google.gson.JsonArray;

import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.util.PrefKeys;

import app.db.UserMasterTable;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class MyPlayersCallback extends CallbackAdapter {

    public final TeamsDataIntentService service;

    public MyPlayersCallback(TeamsDataIntentService service) {
        this.service = service;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // On error it only logs; no further page is requested here.
        if (err != null) {
            Logger.d("getMyPlayers err " + err);
            return;
        }

        final JsonArray resultResponses = (JsonArray) response.getData();
        try {
            JSONArray players = new JSONArray(resultResponses.toString());
            if (players.length() > 0) {
                ContentValues[] myPlayersCV = new ContentValues[players.length()];
                // Ids already stored are kept and new ones appended, so the preference grows
                // across pages instead of being replaced.
                String myPlayerIds = PrefsHelper.getInstance(service, PrefKeys.PREF_FILE).getString("my_player_ids");
                for (int i = 0; i < players.length(); i++) {
                    Player player = new Player(players.getJSONObject(i), true);
                    myPlayersCV[i] = player.getContentValue();

                    //add the player id to the comma separated list if it is not there yet
                    if (!("," + myPlayerIds + ",").contains("," + String.valueOf(player.getPkPlayerId()) + ",")) {
                        // The first id on an empty list is written without a leading comma.
                        if (myPlayerIds.equalsIgnoreCase("")) {
                            myPlayerIds = String.valueOf(player.getPkPlayerId());
                        } else {
                            myPlayerIds = myPlayerIds + "," + String.valueOf(player.getPkPlayerId());
                        }
                    }
                }

                // Saved and inserted only when the page has at least one player; an empty page
                // leaves both untouched.
                PrefsHelper.getInstance(service, PrefKeys.PREF_FILE).putString("my_player_ids", myPlayerIds);
                NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, myPlayersCV);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //call next page my teams player list api
        if (response.hasPage() && response.getPage().hasNextPage()) {
            // Paging continues even when this page failed to parse, since the JSONException is
            // caught above.
            TeamsDataIntentService.getMyPlayers(service, response.getPage().getNextPage(), response.getPage().getDatetime());
        } else {
            Logger.e("TeamsDataIntentService", "stopSelf");
            service.stopSelf();
        }
    }

}
