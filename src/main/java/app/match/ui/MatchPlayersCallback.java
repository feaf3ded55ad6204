/*
 * Fills MatchTeamActivity's two squad pages from an API response. On success it reads team ids,
 * names and player lists from a two-element array and stores them in activity fields. It then
 * relabels the tabs, sets the screen title and passes each list to the fragment at pager position
 * 0 or 1. On error both fragments still get a call, with empty lists. A fragment that does not
 * exist yet or has no activity is skipped, with only a log entry.
 */
package app.match.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchPlayersCallback extends CallbackAdapter {

    public final MatchTeamActivity activity;

    public MatchPlayersCallback(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        // 8 is View.GONE, so the progress bar leaves the layout whatever the outcome.
        this.activity.progressBar.setVisibility(8);
        // These lists stay empty unless parsing succeeds, and the error path passes them on as
        // they are.
        ArrayList<Player> teamAPlayers = new ArrayList();
        ArrayList<Player> teamBPlayers = new ArrayList();
        TeamPlayerFragment fragmentTeamA;
        TeamPlayerFragment fragmentTeamB;
        if (err != null) {
            Logger.d("err " + err);

            // Only a fragment the pager has already built and attached is updated; calling it
            // otherwise could act on a fragment with no screen.
            fragmentTeamA = (TeamPlayerFragment) this.activity.pagerAdapter.getExistingFragment(0);
            if (fragmentTeamA == null || fragmentTeamA.getActivity() == null) {
                Logger.i("LOG_TAG", "TeamPlayerFragment is not initialized");
            } else {
                // Because nothing was parsed on this path, the ids and Team objects are whatever
                // the activity already holds.
                fragmentTeamA.setPlayers(teamAPlayers, 0, this.activity.teamAId, MatchTeamActivity.getMatchId(this.activity), MatchTeamActivity.getTournamentId(this.activity), MatchTeamActivity.getTeam1(this.activity));
            }

            fragmentTeamB = (TeamPlayerFragment) this.activity.pagerAdapter.getExistingFragment(1);
            if (fragmentTeamB == null || fragmentTeamB.getActivity() == null) {
                Logger.i("LOG_TAG", "TeamPlayerFragment is not initialized");
                // Both branches return, so the error path never reaches the parsing below.
                return;
            } else {
                fragmentTeamB.setPlayers(teamBPlayers, 1, this.activity.teamBId, MatchTeamActivity.getMatchId(this.activity), MatchTeamActivity.getTournamentId(this.activity), MatchTeamActivity.getTeam2(this.activity));
                return;
            }
        }
        JsonArray playerObject = (JsonArray) res.getData();
        try {
            Logger.d("getMatchPlayers  " + playerObject.toString());

            JSONArray playerJSONArray = new JSONArray(playerObject.toString());
            // Element 0 holds team A and element 1 team B, each under its own prefixed keys.
            // Missing ids give 0 and missing names give "" through optInt and optString. An array
            // with fewer than two elements throws JSONException, caught below, and neither
            // fragment is updated.
            JSONObject teamA = playerJSONArray.getJSONObject(0);
            JSONObject teamB = playerJSONArray.getJSONObject(1);
            this.activity.teamAId = teamA.optInt("team_a_id");
            this.activity.teamBId = teamB.optInt("team_b_id");
            this.activity.team1Name = teamA.optString("team_a_name");
            this.activity.team2Name = teamB.optString("team_b_name");
            JSONArray teamAArray = teamA.optJSONArray("team_a_players");
            JSONArray teamBArray = teamB.optJSONArray("team_b_players");

            // Tab labels are upper-cased names, and the title is built as, for example, "Lions vs
            // Tigers".
            this.activity.tabLayoutScoreCard.getTabAt(0).setText(this.activity.team1Name.toUpperCase());
            this.activity.tabLayoutScoreCard.getTabAt(1).setText(this.activity.team2Name.toUpperCase());
            this.activity.title = this.activity.team1Name + " vs " + this.activity.team2Name;
            // Stored on the activity so the setPlayers calls below can read them back through
            // getTeam1 and getTeam2.
            MatchTeamActivity.setTeam1(this.activity, new Team(this.activity.teamAId, this.activity.team1Name));
            MatchTeamActivity.setTeam2(this.activity, new Team(this.activity.teamBId, this.activity.team2Name));
            activity.setTitle(this.activity.title);
            int i;
            // A missing player array leaves that team's list empty instead of failing.
            if (teamAArray != null) {
                for (i = 0; i < teamAArray.length(); i++) {
                    JSONObject player = teamAArray.getJSONObject(i);
                    teamAPlayers.add(new Player(player, false));
                }
            }
            if (teamBArray != null) {
                for (i = 0; i < teamBArray.length(); i++) {
                    JSONObject player = teamBArray.getJSONObject(i);
                    teamBPlayers.add(new Player(player, false));
                }
            }

            fragmentTeamA = (TeamPlayerFragment) this.activity.pagerAdapter.getExistingFragment(0);
            if (fragmentTeamA == null || fragmentTeamA.getActivity() == null) {
                Logger.i("LOG_TAG", "TeamPlayerFragment is not initialized");
            } else {
                fragmentTeamA.setPlayers(teamAPlayers, 0, this.activity.teamAId, MatchTeamActivity.getMatchId(this.activity), MatchTeamActivity.getTournamentId(this.activity), MatchTeamActivity.getTeam1(this.activity));
            }

            fragmentTeamB = (TeamPlayerFragment) this.activity.pagerAdapter.getExistingFragment(1);
            if (fragmentTeamB == null || fragmentTeamB.getActivity() == null) {
                Logger.i("LOG_TAG", "TeamPlayerFragment is not initialized");
            } else {
                fragmentTeamB.setPlayers(teamBPlayers, 1, this.activity.teamBId, MatchTeamActivity.getMatchId(this.activity), MatchTeamActivity.getTournamentId(this.activity), MatchTeamActivity.getTeam2(this.activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
