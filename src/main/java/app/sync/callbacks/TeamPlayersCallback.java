/*
 * Replaces one team's stored players with a fresh list from the server. Each element yields a
 * player row and a team-player mapping row carrying the is_admin flag and player_skill. Once the
 * whole list parses, the team's existing players are deleted and both arrays are bulk inserted. A
 * player flagged is_captain becomes the team's captain, and the team row is updated inside the
 * loop. TeamsCallback creates one of these for each team.
 */
package app.sync.callbacks;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.norvirex.sync.TeamsDataIntentService;
import com.google.gson.JsonArray;

import app.db.UserMasterTable;
import app.db.TeamMasterTable;
import app.db.TeamPlayerMappingTable;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamPlayersCallback extends CallbackAdapter {

    public final TeamsDataIntentService service;
    /**
     * The team whose players are loaded; its captain id is changed in place when a captain
     * appears.
     */
    public final Team team;

    public TeamPlayersCallback(TeamsDataIntentService service, Team team) {
        this.service = service;
        this.team = team;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("getTeamPlayer err " + err);
            // On error the team's stored players and mapping stay as they were.
            return;
        }

        final JsonArray resultResponses = (JsonArray) response.getData();
        try {
            // The stored mapping is deleted only after the whole list is parsed, so a parse failure
            // keeps the team's stored players.
            JSONArray players = new JSONArray(resultResponses.toString());
            ContentValues[] playersCV = new ContentValues[players.length()];
            ContentValues[] mappingCV = new ContentValues[players.length()];
            for (int i = 0; i < players.length(); i++) {
                Player player = new Player(players.getJSONObject(i), false);
                playersCV[i] = player.getContentValue();

                // optInt yields 0 for a missing or non-numeric field, so such players count as
                // neither admin nor captain.
                int isAdminPlayer = players.getJSONObject(i).optInt("is_admin");
                int isAdminCaptain = players.getJSONObject(i).optInt("is_captain");
                // getString throws when player_skill is missing, which skips the whole new list for
                // this team.
                TeamPlayerMapping teamPlayerMapping = new TeamPlayerMapping(team.getPk_teamID()
                        , player.getPkPlayerId(), isAdminPlayer, players.getJSONObject(i).getString("player_skill"));
                mappingCV[i] = teamPlayerMapping.getContentValue();

                // The team row is updated as soon as a captain is found, before the old players
                // are deleted. If several players are flagged, the last one wins, and a later
                // parse failure leaves this update in place.
                if (isAdminCaptain != 0) {
                    team.setFk_captainID(player.getPkPlayerId());
                    // The condition matches the team id as a quoted value; for team 42 it ends
                    // with =='42'.
                    NorviRex.getInstance().appManager.update(TeamMasterTable.tableName, team.getContentValue()
                            , TeamMasterTable.pkTeamId + "=='" + team.getPk_teamID() + "'", null);
                }
            }
            //delete existing player list and mapping
            NorviRex.getInstance().appManager.deleteTeamPlayers(team.getPk_teamID());
            // Players are inserted before mappings; both arrays are full because each parsed
            // element filled its slot.
            NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, playersCV);
            NorviRex.getInstance().appManager.bulkInsert(TeamPlayerMappingTable.tableName, mappingCV);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
