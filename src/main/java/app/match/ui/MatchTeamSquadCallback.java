/*
 * Loads both teams' squads for the match team screen from the server reply. Before the result is
 * checked, it hides the progress bar, replaces both player lists with empty ones and marks the
 * squads as loaded. An error therefore still pushes empty, loaded lists to both squad pages. On
 * success it sets the tournament id, match type, team names, tab labels and title, fills each list
 * from its squad array, pushes the lists to the two pages and rebuilds the options menu.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

public class MatchTeamSquadCallback extends CallbackAdapter {

    public final MatchTeamActivity activity;

    public MatchTeamSquadCallback(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        // New lists are made on every reply, so a repeated load replaces the earlier players
        // rather than adding to them.
        activity.teamAPlayers = new ArrayList<>();
        activity.teamBPlayers = new ArrayList<>();
        activity.squadsLoaded = true;
        if (errorResponse != null) {
            Logger.debug("err " + errorResponse);
            // A page is filled when it exists and is attached; otherwise the squad stays on the
            // activity, which fills the page when the pager makes it.
            activity.fillSquadPage(activity.pagerAdapter.getExistingFragment(0));
            activity.fillSquadPage(activity.pagerAdapter.getExistingFragment(1));
            return;
        }

        JsonObject jsonObject = (JsonObject) response.getData();
        try {
            Logger.debug("getMatchPlayers SQUAD  " + jsonObject.toString());
            JSONObject jObj = new JSONObject(jsonObject.toString());
            MatchTeamActivity.setTournamentId(activity, jObj.optInt("tournament_id"));

            activity.team1Name = jObj.optString("team_a_name");
            activity.team2Name = jObj.optString("team_b_name");
            MatchTeamActivity.setMatchType(activity, jObj.optInt("type"));
            // optJSONArray gives null for a missing squad, and the null checks below turn that
            // into an empty team.
            JSONArray teamAPlayerJsonArray = jObj.optJSONArray("team_a_squad");
            JSONArray teamBPlayerJsonArray = jObj.optJSONArray("team_b_squad");

            // Tabs 0 and 1 stand for team A and team B, the same indexes used for the squad pages
            // below.
            activity.tabLayoutScoreCard.getTabAt(0).setText(activity.team1Name.toUpperCase());
            activity.tabLayoutScoreCard.getTabAt(1).setText(activity.team2Name.toUpperCase());
            activity.title = activity.team1Name + " vs " + activity.team2Name;
            activity.setTitle(activity.title);
            if (teamAPlayerJsonArray != null) {
                for (int i = 0; i < teamAPlayerJsonArray.length(); i++) {
                    Player player = new Player();
                    // getJSONObject throws on an entry that is not an object; this ends the loop
                    // and, through the catch, skips the rest of this block.
                    player.setSquadData(teamAPlayerJsonArray.getJSONObject(i));
                    activity.teamAPlayers.add(player);
                }
            }

            if (teamBPlayerJsonArray != null) {
                for (int i = 0; i < teamBPlayerJsonArray.length(); i++) {
                    Player player = new Player();
                    player.setSquadData(teamBPlayerJsonArray.getJSONObject(i));
                    activity.teamBPlayers.add(player);
                }
            }

            activity.fillSquadPage(activity.pagerAdapter.getExistingFragment(0));
            activity.fillSquadPage(activity.pagerAdapter.getExistingFragment(1));
            NorviRex.getInstance().getCurrentUser();

            activity.invalidateOptionsMenu();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
