/*
 * Turns the server's match data reply into state on StartMatchActivityNew and rows in local
 * tables, then asks the activity to bind it. The reply holds four arrays keyed by local table
 * names. They are read in a fixed order because later steps read fields that earlier steps set.
 * Teams provide teamA and teamB, squad rows provide captain ids checked against those team ids,
 * and players are sorted into team lists using both. Teams and players are bulk inserted. An error
 * reply is logged only, with no toast.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayingSquad;
import com.norvirex.norvirex.model.Team;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.db.MatchMasterTable;
import app.db.MatchPlayingSquadTable;
import app.db.TeamMasterTable;
import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MatchStartCallback extends CallbackAdapter {
    public final StartMatchActivityNew activity;
    public final Dialog progressDialog;

    public MatchStartCallback(StartMatchActivityNew activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Dismissed before the error check so the dialog closes on every path.
        AppUtils.dismissProgressDialog(progressDialog);
        int i;
        if (err != null) {
            Logger.d("err " + err);
            return;
        }
        JSONArray matchJsonArray, playingSquadJsonArray, playersJsonArray, teamsJsonArray;
        JsonObject jsonObject = (JsonObject) response.getData();
        Logger.d("JSON Clone Data " + jsonObject);
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            matchJsonArray = jsonObject1.optJSONArray(MatchMasterTable.tableName);
            playingSquadJsonArray = jsonObject1.optJSONArray(MatchPlayingSquadTable.tableName);
            playersJsonArray = jsonObject1.optJSONArray(UserMasterTable.userMasterTable);
            teamsJsonArray = jsonObject1.optJSONArray(TeamMasterTable.tableName);
            if (matchJsonArray != null) {
                for (i = 0; i < matchJsonArray.length(); i++) {
                    StartMatchActivityNew.setMatch(activity, new Match(matchJsonArray.getJSONObject(i)));
                }
            }
            if (teamsJsonArray != null) {
                // Holds one ContentValues per team, all inserted in a single bulkInsert after the
                // loop.
                ContentValues[] values = new ContentValues[teamsJsonArray.length()];
                Team tempTeam;
                for (i = 0; i < teamsJsonArray.length(); i++) {
                    tempTeam = new Team(teamsJsonArray.getJSONObject(i), true);
                    values[i] = tempTeam.getContentValue();
                    // The first team becomes teamA and each later one overwrites teamB, so with
                    // three teams teamB ends up as the third.
                    if (i == 0) {
                        activity.teamA = tempTeam;
                    } else activity.teamB = tempTeam;
                }
                // Called before the static appManager field is read; its return value is not used.
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(TeamMasterTable.tableName, values);
            }

            ArrayList<PlayingSquad> playingSquadArrayList = new ArrayList<>();
            PlayingSquad tempPlayingSquad;
            if (playingSquadJsonArray != null)
                for (i = 0; i < playingSquadJsonArray.length(); i++) {
                    tempPlayingSquad = new PlayingSquad(playingSquadJsonArray.getJSONObject(i));
                    playingSquadArrayList.add(tempPlayingSquad);

                    // A captain row sets the captain id of whichever team's id matches fkTeamId,
                    // testing teamA first. Example: with teamA id 1, a row with player 11, team 1
                    // and isCaptain 1 sets captainIdTeamA to 11.
                    if (tempPlayingSquad.getIsCaptain() == 1) {
                        if (activity.teamA.getPk_teamID() == tempPlayingSquad.getFkTeamId()) {
                            activity.captainIdTeamA = tempPlayingSquad.getFkPlayerId();
                        } else if (activity.teamB.getPk_teamID() == tempPlayingSquad.getFkTeamId()) {
                            activity.captainIdTeamB = tempPlayingSquad.getFkPlayerId();
                        }
                    }
                }

            if (playersJsonArray != null) {
                ContentValues[] values = new ContentValues[playersJsonArray.length()];
                Player tPlayer;
                // Both lists are replaced only when a players array is present, and then each
                // reply rebuilds them from scratch.
                activity.playersTeamA = new ArrayList<>();
                activity.playersTeamB = new ArrayList<>();
                for (i = 0; i < playersJsonArray.length(); i++) {
                    tPlayer = new Player(playersJsonArray.getJSONObject(i));
                    values[i] = tPlayer.getContentValue();

                    // Uses else-if, so an id that equals captainIdTeamA is never tested against
                    // team B.
                    if (activity.captainIdTeamA == tPlayer.getPkPlayerId()) {
                        activity.captainTeamA = tPlayer;
                    } else if (activity.captainIdTeamB == tPlayer.getPkPlayerId()) {
                        activity.captainTeamB = tPlayer;
                    }

                    for (int j = 0; j < playingSquadArrayList.size(); j++) {
                        tempPlayingSquad = playingSquadArrayList.get(j);
                        if (tempPlayingSquad.getFkPlayerId() == tPlayer.getPkPlayerId() && activity.teamA.getPk_teamID() == tempPlayingSquad.getFkTeamId()) {
                            // A substitute row stores only the player id, and the last one seen
                            // wins; that player stays out of playersTeamA. Example: team 1 rows
                            // for player 11 as a regular and player 12 as a substitute put only 11
                            // in playersTeamA and set substituteIdTeamA to 12.
                            if (tempPlayingSquad.getIsSubstitute() == 1) {
                                activity.substituteIdTeamA = tempPlayingSquad.getFkPlayerId();
                            } else
                                activity.playersTeamA.add(tPlayer);
                        }

                        // Checked separately from the team A test, so a player listed in squad
                        // rows for both teams lands in both lists.
                        if (tempPlayingSquad.getFkPlayerId() == tPlayer.getPkPlayerId() && activity.teamB.getPk_teamID() == tempPlayingSquad.getFkTeamId()) {
                            if (tempPlayingSquad.getIsSubstitute() == 1) {
                                activity.substituteIdTeamB = tempPlayingSquad.getFkPlayerId();
                            } else activity.playersTeamB.add(tPlayer);
                        }
                    }
                }
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, values);
            }
        } catch (Exception aE) {
            aE.printStackTrace();
            return;
        }

        // Reached only when every present array was processed without an exception.
        StartMatchActivityNew.bindMatchData(activity);
    }
}
