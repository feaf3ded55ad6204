/*
 * Handles the player list of one team and decides what comes next. Players are parsed from the
 * response and compared with the signed-in user's id to tell whether the user plays for the team.
 * When adding to a tournament, a team that includes the user is returned as the result and the
 * activity finishes. Otherwise, and in every non-tournament case, a TeamVerificationFragment
 * dialog is shown with the team and its players. API errors show a toast chosen by mode.
 */
package app.official.verify;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.norvirex.search.TeamVerificationFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamPlayersCallback extends CallbackAdapter {
  public final SearchActivity activity;
  public final boolean addToTournament;
  public final Team team;

  public TeamPlayersCallback(SearchActivity activity, boolean addToTournament, Team team) {
    this.activity = activity;
    this.addToTournament = addToTournament;
    this.team = team;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    if (err != null) {
      com.orhanobut.logger.Logger.d("getTeamPlayer err " + err);
      // The toast depends on addToTournament and, when that is set, on whether the activity was
      // opened from a tournament.
      if (addToTournament) {
        if (SearchActivity.isFromTournament(activity)) {
          AppUtils.showToast(activity, activity.getString(R.string.not_team_player_add_tournament), 3, false);
        } else {
          AppUtils.showToast(activity, activity.getString(R.string.not_team_player_start_match), 3, false);
        }
      } else {
        AppUtils.showToast(activity, activity.getString(R.string.no_team_players), 3, false);
      }
      return;
    }
    // The Gson array is parsed again with org.json, since Player is built from a JSONObject.
    JsonArray playerArray = (JsonArray) response.getData();
    try {
      com.orhanobut.logger.Logger.d("getTeamPlayer " + playerArray);
      ArrayList<Player> playerList = new ArrayList<>();
      JSONArray jsonArray = new JSONArray(playerArray.toString());
      int userId = NorviRex.getInstance().getCurrentUser().getUserId();
      boolean isMyTeam = false;
      // When adding to a tournament the loop stops at the first player whose id equals the current
      // user's, since playerList is then not needed; otherwise playerList is always complete.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        Player player = new Player(jsonObject, false);
        playerList.add(player);
        if (player.getPkPlayerId() == userId) {
          isMyTeam = true;
          if (addToTournament) {
            break;
          }
        }
      }

      if (addToTournament) {
        if (isMyTeam) {
          Intent intent = new Intent();
          // The chosen team goes back under the "Selected Team" key, with from_search set to true.
          intent.putExtra("Selected Team", team);
          intent.putExtra("from_search", true);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        } else {
          // No player matched here, so the loop ran to the end and playerList holds every player
          // for the verification dialog.
          FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
          Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.verify));
          if (prev != null) {
            fragmentTransaction.remove(prev);
          }
          fragmentTransaction.addToBackStack(null);

          // Create and show the dialog.
          TeamVerificationFragment templateFragment = TeamVerificationFragment.newInstance(team, playerList, addToTournament);
          templateFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
          templateFragment.show(fragmentTransaction, activity.getString(R.string.verify));
        }
        // Returning keeps the tournament path from also reaching the shared dialog code below.
        return;
      }

      // Create the fragment and show it as a dialog.
      FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.verify));
      if (prev != null) {
        fragmentTransaction.remove(prev);
      }
      fragmentTransaction.addToBackStack(null);

      // Create and show the dialog.
      TeamVerificationFragment templateFragment = TeamVerificationFragment.newInstance(team, playerList, addToTournament);
      templateFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      templateFragment.show(fragmentTransaction, activity.getString(R.string.verify));
    } catch (JSONException e) {
      // A parse error only prints the stack trace, so no result is set and no dialog opens.
      e.printStackTrace();
    }
  }
}
