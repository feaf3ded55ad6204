/*
 * Handles the yes/no buttons of a team delete confirmation. Yes closes the dialog and asks
 * MyTeamsFragment.deleteTeam to remove the team by its ID at the given list position. No only
 * closes the dialog.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Team;

public class TeamDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The owner is used only to reach its fragment.
     */
    public final MyTeamsClickHandler owner;
    public final Team team;
    /**
     * The position is passed unchanged to deleteTeam, and nothing here checks that it still points
     * at the same team.
     */
    public final int position;

    public TeamDeleteConfirmListener(MyTeamsClickHandler owner, Team team, int position) {
        this.owner = owner;
        this.team = team;
        this.position = position;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                //yes button clicked
                dialog.dismiss();
                MyTeamsFragment.deleteTeam(owner.fragment, team.getPk_teamID(), position);
                break;

            case Dialog.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
