/*
 * Stores a team's player list from the API in the local database. The progress dialog is dismissed
 * first in both cases, and an error shows the server message. On success each player becomes a
 * user row and a team-player mapping row, and a captain flag is written to the team row. The
 * team's old mappings are then deleted, and both row sets are bulk inserted.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

import app.db.TeamMasterTable;
import app.db.UserMasterTable;
import app.db.TeamPlayerMappingTable;
import com.norvirex.android.util.AppUtils;

public class TeamSquadCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final StartMatchActivityNew activity;
    public final Team team;

    public TeamSquadCallback(StartMatchActivityNew activity, Dialog dialog, Team team) {
        this.activity = activity;
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {

        AppUtils.dismissDialog(dialog);

        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err);
            AppUtils.showMessage(activity, err.getMessage(), 1, false);
        } else {
            JsonArray jsonArray = (JsonArray) baseResponse.getData();
            com.orhanobut.logger.Logger.d("JSON " + jsonArray);
            try {
                JSONArray jsonPlayers = new JSONArray(jsonArray.toString());
                // Both arrays are sized to the player count and filled by the same index, so each
                // slot pairs a player's user row with that player's mapping row.
                ContentValues[] userContentValues = new ContentValues[jsonPlayers.length()];
                ContentValues[] mycontentValues = new ContentValues[jsonPlayers.length()];

                for (int i = 0; i < jsonPlayers.length(); i++) {
                    Player player = new Player(jsonPlayers.getJSONObject(i),false);

                    userContentValues[i] = player.getContentValue();
                    // optInt yields 0 when is_admin or is_captain is absent. getString throws if
                    // player_skill is missing, which ends the loop through the catch.
                    int isAdmin = jsonPlayers.getJSONObject(i).optInt("is_admin");
                    int isCaptain = jsonPlayers.getJSONObject(i).optInt("is_captain");
                    TeamPlayerMapping teamPlayerMapping = new TeamPlayerMapping(team.getPk_teamID(), player.getPkPlayerId(), isAdmin, jsonPlayers.getJSONObject(i).getString("player_skill"));
                    mycontentValues[i] = teamPlayerMapping.getContentValue();
                    // Each player flagged as captain updates the team row at once. If several are
                    // flagged, the last one processed wins.
                    if (isCaptain != 0) {
                        team.setFk_captainID(player.getPkPlayerId());
                        NorviRex.getInstance();
                        NorviRex.appManager.update(TeamMasterTable.tableName, team.getContentValue(), TeamMasterTable.pkTeamId + "=='" + team.getPk_teamID() + "'", null);
                    }
                }

                // The delete and inserts run only after the whole array has parsed, so a
                // JSONException leaves the stored squad as it was. A captain update already made
                // in the loop stays.
                NorviRex.getInstance();
                NorviRex.appManager.deleteTeamPlayers(team.getPk_teamID());
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, userContentValues);
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(TeamPlayerMappingTable.tableName, mycontentValues);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
