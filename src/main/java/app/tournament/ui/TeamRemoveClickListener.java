/*
 * Handles the remove-team confirmation dialog: the positive button closes it and asks the fragment
 * to remove the team by id at the stored position, the negative button only closes it, and other
 * buttons are ignored.
 */
package app.tournament.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;

public class TeamRemoveClickListener implements DialogInterface.OnClickListener {
    public final TournamentTeamFragment fragment;
    public final Team team;
    /**
     * Fixed at construction and passed through unchanged, so it must still point at this team when
     * the user confirms.
     */
    public final int position;

    public TeamRemoveClickListener(TournamentTeamFragment fragment, Team team, int position) {
        this.fragment = fragment;
        this.team = team;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                fragment.removeTeamFromTournament(team.getPk_teamID(), position);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
