/*
 * Loads a team's players from the server into the local database and then into the team's fragment
 * in MatchTeamActivity. The server rows become player rows and team mapping rows. The stored
 * mapping for the id is deleted and replaced, and the players are read back from the local
 * database by id. The players are then appended to the pager's fragment for teamId, if that
 * fragment exists.
 */
package app.match.ui;

import android.content.ContentValues;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import com.orhanobut.logger.Logger;

public class TeamPlayersLoadCallback extends CallbackAdapter {
    public final MatchTeamActivity activity;
    public final int matchId;
    public final int teamId;

    public TeamPlayersLoadCallback(MatchTeamActivity activity, int matchId, int teamId) {
        this.activity = activity;
        this.matchId = matchId;
        this.teamId = teamId;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The progress bar is hidden before the result is checked. An error reply is only logged
        // and shows nothing to the user.
        activity.progressBar.setVisibility(View.GONE);

        if (err != null) {
            Logger.d("err " + err);
        } else {
            JsonArray jsonArry = (JsonArray) baseResponse.getData();
            Logger.d("team player " + baseResponse);
            try {
                JSONArray array = new JSONArray(jsonArry.toString());

                // Two arrays of the same length are filled together, with player rows in cv1 and
                // mapping rows in cv.
                ContentValues[] cv1 = new ContentValues[array.length()];
                ContentValues[] cv = new ContentValues[array.length()];
                for (int i = 0; i < array.length(); i++) {

                    Player player = new Player(array.getJSONObject(i), false);
                    cv1[i] = player.getContentValue();
                    int isAdmin = array.getJSONObject(i).optInt("is_admin");
                    // The captain flag is read but never passed to the mapping.
                    int isCaptain = array.getJSONObject(i).optInt("is_captain");
                    TeamPlayerMapping tp = new TeamPlayerMapping(matchId,
                            player.getPkPlayerId(),
                            isAdmin,
                            array.getJSONObject(i).getString("player_skill"));
                    cv[i] = tp.getContentValue();
                }

                // The old mapping rows are deleted before the new rows are saved, so the stored
                // team holds exactly this response's players.
                NorviRex.getInstance().appManager.deleteTeamPlayers(matchId);
                NorviRex.getInstance().appManager.saveContentValues(UserMasterTable.userMasterTable, cv1);
                NorviRex.getInstance().appManager.saveContentValues(TeamPlayerMappingTable.tableName, cv);

                ArrayList<Player> teamPlayers = NorviRex.getInstance().appManager.getTeamPlayers(
                        matchId, MatchTeamActivity.getMatchId(activity), "", false);
                ArrayList<Player> players = new ArrayList<>();
                String ids = "";
                // Builds a comma-separated id list with no trailing comma. Ids 3, 8 and 12 give
                // "3,8,12", and an empty team gives "".
                for (int i = 0; i < teamPlayers.size(); i++) {
                    if (i == teamPlayers.size() - 1) {
                        ids += teamPlayers.get(i).getPkPlayerId();
                    } else {
                        ids += teamPlayers.get(i).getPkPlayerId() + ",";
                    }
                }
                teamPlayers = NorviRex.getInstance().appManager.getPlayersByIds(
                        matchId, ids);
                for (int i = 0; i < teamPlayers.size(); i++) {
                    // Each loaded player is marked as not a substitute before being shown.
                    teamPlayers.get(i).setSubstitute(false);
                    players.add(teamPlayers.get(i));
                }
                if (teamPlayers.size() > 0) {
                    // The fragment for teamId is used only if the pager has already created it and
                    // it is still attached to an activity. Otherwise nothing is appended.
                    TeamPlayerFragment fragment = (TeamPlayerFragment) activity.pagerAdapter.getExistingFragment(teamId);
                    if (fragment != null && fragment.getActivity() != null)
                        fragment.appendPlayers(teamPlayers);
                }

            } catch (JSONException e) {
                // A parse failure is only printed, and it can happen after the local tables have
                // already been changed.
                e.printStackTrace();
            }
        }
    }
}
