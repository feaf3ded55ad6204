/*
 * Turns one boundary-statistics API response into updates on the shared BoundaryTrackerFragment.
 * The updates cover the four and six totals for a team slot, an optional team filter list, the
 * four and six leaderboards, and the latest four and six. The callback writes straight into the
 * fragment's public lists, layouts and flags, so the fragment's views must be bound before a
 * response arrives. On error it hides the progress bar, clears the loading flag and shows the
 * blank state. On success it ends with a scroll to the top and the same progress and loading
 * reset.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.BoundaryTrackerFragment;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class BoundaryStatsCallback extends CallbackAdapter {
  public final BoundaryTrackerFragment fragment;
  /**
   * Team slot handed unchanged to updateScoreDigits.
   */
  public final int teamIndex;
  /**
   * When true the "team" array is ignored, so the fragment's current team list and spinner stay as
   * they are.
   */
  public final boolean skipTeams;

  public BoundaryStatsCallback(BoundaryTrackerFragment fragment, int teamIndex, boolean skipTeams) {
    this.fragment = fragment;
    this.teamIndex = teamIndex;
    this.skipTeams = skipTeams;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
    if (errorResponse != null) {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loading = false;
      Logger.d("boundary err: %s", errorResponse);
      fragment.setBlankStateVisible(true);
    } else {
      // The Gson object is re-serialised and parsed with org.json so the opt getters can return
      // null or empty values for absent keys.
      JsonObject jsonArray = (JsonObject) baseResponse.getData();
      try {
        Logger.d("boundary response: %s", jsonArray.toString());
        JSONObject response = new JSONObject(jsonArray.toString());
        // A missing "total_boundary" leaves the score digits untouched, and optString gives "" for
        // a count missing inside it.
        JSONObject totalBoundaries = response.optJSONObject("total_boundary");

        if (totalBoundaries != null) {
          fragment.updateScoreDigits(teamIndex,
              totalBoundaries.optString("total_four"),
              totalBoundaries.optString("total_six"));
        }

        if (!skipTeams) {
          JSONArray teams = response.optJSONArray("team");

          if (teams != null && teams.length() > 0) {
            // The list is rebuilt only when the response has at least one team, so an empty or
            // absent array keeps the previous entries.
            fragment.teams.clear();
            Team team = new Team();
            // This entry sits at index 0 with id -1, the same value the setup runnable passes for
            // its first data load.
            team.setPk_teamID(-1);
            team.setName("All Teams");
            fragment.teams.add(team);

            for (int i = 0; i < teams.length(); i++) {
              Team temp = new Team(teams.getJSONObject(i));
              fragment.teams.add(temp);
            }
            fragment.showTeamSpinner();
          }
        }

        JSONObject four = response.optJSONObject("four_counter");

        if (four != null) {
          JSONArray fourLeaders = four.optJSONArray("leaderboard");
          JSONObject lastFour = four.optJSONObject("last_four");

          // An empty or missing leaderboard hides the whole four section; otherwise each entry is
          // appended to fourPlayers before showFourPlayers renders them.
          if (fourLeaders != null && fourLeaders.length() > 0) {
            fragment.layFour.setVisibility(View.VISIBLE);
            for (int i = 0; i < fourLeaders.length(); i++) {
              Player player = new Player();
              player.setFoursLeaderboardData(fourLeaders.getJSONObject(i));
              fragment.fourPlayers.add(player);
            }
            fragment.showFourPlayers();
          } else {
            fragment.layFour.setVisibility(View.GONE);
          }

          // An absent "last_four" hides only the last-four row and leaves the leaderboard above
          // alone.
          if (lastFour != null) {
            Player player = new Player();
            player.setLastBoundary(lastFour);
            fragment.showFourPlayer(player);
          } else {
            fragment.layLastFour.setVisibility(View.GONE);
          }
        }

        JSONObject six = response.optJSONObject("six_counter");

        // Same handling as the four block, reading "leaderboard" and "last_six" under
        // "six_counter".
        if (six != null) {
          JSONArray sixLeaders = six.optJSONArray("leaderboard");
          JSONObject lastSix = six.optJSONObject("last_six");

          if (sixLeaders != null && sixLeaders.length() > 0) {
            fragment.laySix.setVisibility(View.VISIBLE);
            for (int i = 0; i < sixLeaders.length(); i++) {
              Player player = new Player();
              player.setSixLeaderboardData(sixLeaders.getJSONObject(i));
              fragment.sixPlayers.add(player);
            }
            fragment.showSixPlayers();
          } else {
            fragment.laySix.setVisibility(View.GONE);
          }

          if (lastSix != null) {
            Player player = new Player();
            player.setLastBoundary(lastSix);
            fragment.showSixPlayer(player);
          } else {
            fragment.layLastSix.setVisibility(View.GONE);
          }
        }

        fragment.nestedScrollView.smoothScrollTo(0, 0);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // Runs after both a full parse and a JSON failure, so loading is cleared either way.
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loading = false;
    }
  }
}
