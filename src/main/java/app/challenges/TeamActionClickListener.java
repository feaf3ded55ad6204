/*
 * Confirm-button listener for the team detail screen that closes the dialog and then acts on
 * isTeamAction. When it is true it sends a match challenge to the given team; otherwise it accepts
 * the pending challenge.
 */
package app.challenges;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class TeamActionClickListener implements View.OnClickListener {
    public final TeamDetailProfileActivity activity;
    public final AlertDialog dialog;
    public final boolean isTeamAction;
    public final Team team;

    public TeamActionClickListener(TeamDetailProfileActivity activity, AlertDialog dialog, boolean isTeamAction, Team team) {
        this.activity = activity;
        this.dialog = dialog;
        this.isTeamAction = isTeamAction;
        // team is read only when isTeamAction is true, so the accept path never touches it.
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (isTeamAction) {
            activity.sendArrangeMatch(team);
        } else {
            activity.acceptChallenge();
        }
    }
}
