/*
 * Handles the response that lists the teams of one player. Each JSON entry becomes a TeamData, and
 * the list is passed with the player to a TeamListFragment shown as a dialog. Any fragment already
 * under the verify tag is removed in the same transaction, so it is replaced by the new one. An
 * API error only shows a toast, and a JSON parse error only prints the stack trace; in both cases
 * no dialog appears.
 */
package app.official.verify;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.norvirex.search.TeamListFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerTeamsCallback extends CallbackAdapter {
  public final SearchActivity activity;
  public final Player player;

  public PlayerTeamsCallback(SearchActivity activity, Player player) {
    this.activity = activity;
    this.player = player;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    if (err != null) {
      com.orhanobut.logger.Logger.d("getTeamPlayer err " + err);
      AppUtils.showToast(activity, activity.getString(R.string.not_teams_for_player), 3, false);
      return;
    }
    ArrayList<TeamData> teamDataList = new ArrayList<>();
    JsonArray respArray = (JsonArray) response.getData();
    try {
      // The Gson data is converted to text and parsed again with org.json, because TeamData takes
      // a JSONObject.
      JSONArray jsonArray = new JSONArray(respArray.toString());
      com.orhanobut.logger.Logger.d("getPlayerTeams " + respArray);
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        TeamData teamData = new TeamData(jsonObject);
        teamDataList.add(teamData);
      }
      FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.verify));
      if (prev != null) {
        fragmentTransaction.remove(prev);
      }
      // The back stack entry lets Back pop this transaction.
      fragmentTransaction.addToBackStack(null);

      // Create and show the TeamListFragment.
      TeamListFragment templateFragment = TeamListFragment.newInstance(player, teamDataList);
      // No title bar; theme 0 keeps the default theme for that style.
      templateFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      templateFragment.show(fragmentTransaction, activity.getString(R.string.verify));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
