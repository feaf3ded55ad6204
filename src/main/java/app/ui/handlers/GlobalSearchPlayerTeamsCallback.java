/*
 * Handles the server reply to a player's teams request. It turns the JSON array into TeamData
 * objects and shows them in a TeamListFragment dialog over the search screen. The progress dialog
 * is dismissed on every reply. A detached fragment stops all further work, and an error reply
 * shows a toast instead. The dialog uses the same verify tag as TeamVerificationApiCallback, so a
 * dialog from either callback is replaced rather than stacked.
 */
package app.ui.handlers;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.search.TeamListFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSearchPlayerTeamsCallback extends CallbackAdapter {

    public final GlobalSearchFragment fragment;
    public final Dialog dialog;
    public final Player player;

    public GlobalSearchPlayerTeamsCallback(GlobalSearchFragment fragment, Dialog dialog, Player player) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        // Returns here when the fragment is detached, because getActivity and getString below need
        // an attached fragment.
        if (!fragment.isAdded()) return;
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("getTeamPlayer err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.not_teams_for_player), 3, false);
            return;
        }

        ArrayList<TeamData> teams = new ArrayList<>();
        // The payload is cast to a Gson JsonArray and then reparsed through its string form into
        // org.json, so each element can go to TeamData's JSONObject constructor.
        JsonArray teamArray = (JsonArray) baseResponse.getData();

        try {
            JSONArray jsonArray = new JSONArray(teamArray.toString());
            com.orhanobut.logger.Logger.d("getPlayerTeams " + teamArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TeamData team = new TeamData(jsonObject);
                teams.add(team);
            }
            androidx.fragment.app.FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag(fragment.getString(R.string.verify));
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            TeamListFragment teamListFragment = TeamListFragment.newInstance(player, teams);
            teamListFragment.setStyle(1, 0);
            teamListFragment.show(ft, fragment.getString(R.string.verify));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
