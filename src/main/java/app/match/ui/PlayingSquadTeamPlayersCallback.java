/*
 * Replaces the locally stored roster of one team with the list returned by the server. Each
 * returned player becomes a row for the user master table and a team-player mapping row carrying
 * the admin flag and skill. A player flagged as captain is written to the team record at once.
 * After the loop, the team's mapping rows are deleted, both row sets are inserted and the activity
 * reloads its players. An error only stops the swipe-refresh spinner.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

import app.db.TeamMasterTable;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PlayingSquadTeamPlayersCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final PlayingSquadActivityNew activity;
    public final Team team;

    public PlayingSquadTeamPlayersCallback(PlayingSquadActivityNew activity, Dialog dialog, Team team) {
        this.activity = activity;
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            if (activity.swipeLayout.isRefreshing()) {
                activity.swipeLayout.setRefreshing(false);
            }
        } else {
            JsonArray arrayPlayers = (JsonArray) baseResponse.getData();
            Logger.d("getTeamPlayer JSON " + arrayPlayers);

            try {
                JSONArray jsonArray = new JSONArray(arrayPlayers.toString());
                // Both arrays are sized from the reply and filled index by index, so dataset[i]
                // and dataset2[i] describe the same player. An empty reply gives empty arrays.
                ContentValues[] dataset = new ContentValues[jsonArray.length()];
                ContentValues[] dataset2 = new ContentValues[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    Player player = new Player(jsonArray.getJSONObject(i), false);
                    dataset[i] = player.getContentValue();

                    int isAdmin = jsonArray.getJSONObject(i).optInt("is_admin");
                    int isCaptain = jsonArray.getJSONObject(i).optInt("is_captain");

                    // getString throws JSONException when player_skill is missing, which aborts
                    // the whole refresh. The optInt calls above instead default is_admin and
                    // is_captain to 0.
                    dataset2[i] = new TeamPlayerMapping(team.getPk_teamID(), player.getPkPlayerId(), isAdmin, jsonArray.getJSONObject(i).getString("player_skill")).getContentValue();

                    if (isCaptain != 0) {
                        // This runs inside the loop, so the team record is updated before parsing
                        // finishes and keeps this write even if a later item fails. When several
                        // players are flagged as captain, the last one wins.
                        team.setFk_captainID(player.getPkPlayerId());
                        NorviRex.getInstance();
                        NorviRex.appManager.updateRecord(TeamMasterTable.tableName, team.getContentValue(), TeamMasterTable.pkTeamId + "=='" + team.getPk_teamID() + "'", null);
                    }
                }

                NorviRex.getInstance();
                // The old rows go only once the whole list is parsed.
                NorviRex.appManager.deleteTeamPlayers(team.getPk_teamID());
                NorviRex.getInstance();
                NorviRex.appManager.insertRecords(UserMasterTable.userMasterTable, dataset);
                NorviRex.getInstance();
                NorviRex.appManager.insertRecords(TeamPlayerMappingTable.tableName, dataset2);
                PlayingSquadActivityNew.refreshPlayers(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
