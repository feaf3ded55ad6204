/*
 * Handles the check made before a team from the tournament list is opened. If the fragment is
 * detached, the callback returns without acting. An error response opens the team's detail profile
 * by id. A successful response logs the parsed body and opens the team profile with the whole Team
 * object, using request code 14.
 */
package app.tournament.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamCheckCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;
    public final Dialog dialog;
    public final Team team;

    public TeamCheckCallback(TournamentTeamFragment fragment, Dialog dialog, Team team) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.team = team;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Returning here also skips the dismissal below, so the dialog stays open for a detached
        // fragment.
        if (!fragment.isAdded()) {
            return;
        }
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            Intent intent_teams = new Intent(fragment.getActivity(), TeamDetailProfileActivity.class);
            // Prefixing "" sends the id as a String extra; id 57 becomes "57".
            intent_teams.putExtra("teamId", "" + team.getPk_teamID());
            fragment.startActivity(intent_teams);
        } else {
            try {
                // A body that is not valid JSON throws here, and no screen is opened.
                JSONObject jObj = new JSONObject(baseResponse.getData().toString());
                Logger.log("checkPlayerInTeam " + jObj);

                Intent intent_teams = new Intent(fragment.getActivity(), TeamProfileActivity.class);
                // The extra named "team_name" carries the Team object itself, not just its name.
                intent_teams.putExtra("team_name", team);
                intent_teams.putExtra("is_tournament_match", false);
                fragment.startActivityForResult(intent_teams, 14);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
