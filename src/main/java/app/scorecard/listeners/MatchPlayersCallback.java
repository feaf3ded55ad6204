/*
 * Handles the match squad reply and fills the two team player lists shown in the activity's tabs.
 * Both lists are first replaced with empty ones. Each squad array is then parsed into players,
 * split into playing and rest groups, and assigned to side A or B by comparing the reply's team
 * names with the activity's. Each list is built as headed sections: a playing header with its
 * players, then a rest header, or a single squads header when nobody is playing. The tab at
 * startPosition is shown after an error or a full parse.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerSection;
import com.norvirex.norvirex.scorecard.MatchTeamPlayerActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchPlayersCallback extends CallbackAdapter {
    public final MatchTeamPlayerActivity activity;

    public MatchPlayersCallback (MatchTeamPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {

        activity.progressBar.setVisibility(View.GONE);
        // Reset first so an error leaves empty lists rather than players from an earlier load.
        MatchTeamPlayerActivity.setTeamAPlayers(activity, new ArrayList<>());
        MatchTeamPlayerActivity.setTeamBPlayers(activity, new ArrayList<>());
        if (err != null) {
            Logger.d("err " + err);
            // On error the tabs are still shown, with the empty lists.
            MatchTeamPlayerActivity.showTabAt(activity, activity.startPosition);
        } else {

            // A null data object skips both parsing and showTabAt.
            JsonObject result = (JsonObject) response.getData();
            if (result != null) {
                try {
                    Logger.d("getMatchPlayers SQUAD  " + result.toString());

                    // The Gson object is converted to org.json through its string form so the opt
                    // accessors can be used.
                    JSONObject squadJson = new JSONObject(result.toString());
                    MatchTeamPlayerActivity.notifyPlayersUpdated(activity);

                    // optJSONArray returns null for a missing or non-array key, so that side is
                    // skipped rather than failing.
                    JSONArray teamASquad = squadJson.optJSONArray("team_a_squad");
                    JSONArray teamBSquad = squadJson.optJSONArray("team_b_squad");

                    // Four buckets, playing and rest for each side; either squad array may feed
                    // any of them.
                    ArrayList<PlayerSection> teamAPlaying = new ArrayList<>();
                    ArrayList<PlayerSection> teamBRest = new ArrayList<>();
                    ArrayList<PlayerSection> teamBPlaying = new ArrayList<>();
                    ArrayList<PlayerSection> teamARest = new ArrayList<>();

                    if (teamASquad != null) {
                        for (int i = 0; i < teamASquad.length(); i++) {
                            Player player = new Player();
                            player.setSquadData(teamASquad.getJSONObject(i));
                            // If the activity's team A name matches the reply's team_a_name,
                            // ignoring case, these players belong to side A. Otherwise the reply's
                            // sides are taken as swapped and the players go to side B.
                            if (activity.teamAName.equalsIgnoreCase(squadJson.optString("team_a_name"))) {
                                // A player counts as playing only when the squad flag is 1 and the
                                // player is not a substitute. A substitute in the squad, or anyone
                                // with another flag value, goes to the rest group.
                                if (player.getIsInSquad() == 1 && !player.isSubstitute()) {
                                    teamAPlaying.add(new PlayerSection(player));
                                } else {
                                    teamARest.add(new PlayerSection(player));
                                }
                            } else {
                                if (player.getIsInSquad() == 1 && !player.isSubstitute()) {
                                    teamBPlaying.add(new PlayerSection(player));
                                } else {
                                    teamBRest.add(new PlayerSection(player));
                                }
                            }
                        }
                    }
                    if (teamBSquad != null) {
                        for (int i = 0; i < teamBSquad.length(); i++) {
                            Player player = new Player();
                            player.setSquadData(teamBSquad.getJSONObject(i));
                            // Mirror of the team A loop: a team_b_name mismatch sends these
                            // players to side A.
                            if (activity.teamBName.equalsIgnoreCase(squadJson.optString("team_b_name"))) {
                                if (player.getIsInSquad() == 1 && !player.isSubstitute()) {
                                    teamBPlaying.add(new PlayerSection(player));
                                } else {
                                    teamBRest.add(new PlayerSection(player));
                                }
                            } else {
                                if (player.getIsInSquad() == 1 && !player.isSubstitute()) {
                                    teamAPlaying.add(new PlayerSection(player));
                                } else {
                                    teamARest.add(new PlayerSection(player));
                                }
                            }
                        }
                    }
                    // Example: 11 playing and 4 rest give 17 entries (a playing header, 11
                    // players, a rest header, 4 players). No playing and 15 rest give a squads
                    // header plus 15.
                    if (teamAPlaying.size() > 0) {
                        MatchTeamPlayerActivity.getTeamAPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.match_playing_squad)));
                        MatchTeamPlayerActivity.getTeamAPlayers(activity).addAll(teamAPlaying);
                        if (teamARest.size() > 0) {
                            MatchTeamPlayerActivity.getTeamAPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.rest_of_the_team)));
                            MatchTeamPlayerActivity.getTeamAPlayers(activity).addAll(teamARest);
                        }
                    } else {
                        // When both groups are empty, the list stays empty with no header.
                        if (teamARest.size() > 0) {
                            MatchTeamPlayerActivity.getTeamAPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.squads)));
                            MatchTeamPlayerActivity.getTeamAPlayers(activity).addAll(teamARest);
                        }
                    }

                    if (teamBPlaying.size() > 0) {
                        MatchTeamPlayerActivity.getTeamBPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.match_playing_squad)));
                        MatchTeamPlayerActivity.getTeamBPlayers(activity).addAll(teamBPlaying);
                        if (teamBRest.size() > 0) {
                            MatchTeamPlayerActivity.getTeamBPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.rest_of_the_team)));
                            MatchTeamPlayerActivity.getTeamBPlayers(activity).addAll(teamBRest);
                        }
                    } else {
                        if (teamBRest.size() > 0) {
                            MatchTeamPlayerActivity.getTeamBPlayers(activity).add(new PlayerSection(true, activity.getString(R.string.squads)));
                            MatchTeamPlayerActivity.getTeamBPlayers(activity).addAll(teamBRest);
                        }
                    }

                    // Reached only when both arrays parse; a JSONException on any entry skips this
                    // call and leaves the lists partly filled.
                    MatchTeamPlayerActivity.showTabAt(activity, activity.startPosition);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
