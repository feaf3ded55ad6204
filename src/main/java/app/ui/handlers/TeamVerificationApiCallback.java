/*
 * Handles the reply to a team players request. It turns the JSON array into Player objects and
 * shows them in a TeamVerificationFragment dialog, passing isVerification through. The progress
 * dialog is dismissed on every reply. A detached fragment stops all further work, and an error
 * reply shows a no-players toast. The dialog shares the verify tag with the player teams callback,
 * so any dialog already under that tag is removed before the new one is shown.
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
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.TeamVerificationFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamVerificationApiCallback extends CallbackAdapter {

    public final GlobalSearchFragment fragment;
    public final Dialog dialog;
    public final Team team;
    public final boolean isVerification;

    public TeamVerificationApiCallback(GlobalSearchFragment fragment, Dialog dialog, Team team, boolean isVerification) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.team = team;
        this.isVerification = isVerification;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (!fragment.isAdded()) return;
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("getTeamPlayer err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.no_team_players), 3, true);
            return;
        }

        // The Gson array is reparsed through its string form into org.json, which the Player
        // constructor takes.
        JsonArray teamPlayerArray = (JsonArray) baseResponse.getData();

        try {
            com.orhanobut.logger.Logger.d("getTeamPlayer " + teamPlayerArray);
            ArrayList<Player> teamPlayers = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(teamPlayerArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Player player = new Player(jsonObject, false);
                teamPlayers.add(player);
            }
            // Removing the earlier tagged dialog and showing the new one happen in one
            // transaction, so both take effect together.
            androidx.fragment.app.FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag(fragment.getString(R.string.verify));
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            TeamVerificationFragment verificationFragment = TeamVerificationFragment.newInstance(team, teamPlayers, isVerification);
            verificationFragment.setStyle(1, 0);
            verificationFragment.show(ft, fragment.getString(R.string.verify));
        } catch (JSONException e) {
            // A parse failure is only printed, so no dialog opens and no message is shown.
            e.printStackTrace();
        }
    }
}
