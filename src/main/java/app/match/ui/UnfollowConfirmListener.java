/*
 * Confirm dialog handler for unfollowing a team from MyTeamsSimpleClickHandler. The positive
 * button dismisses the dialog and calls invokeFollowTeam on the host's fragment with the team's id
 * and list position. The negative button only dismisses the dialog.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Team;

public class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The row index captured when the dialog opened, passed on unchanged to invokeFollowTeam.
     */
    public final int position;
    public final Team team;
    public final MyTeamsSimpleClickHandler host;

    public UnfollowConfirmListener(MyTeamsSimpleClickHandler host, Team team, int position) {
        this.host = host;
        this.team = team;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is dismissed before the follow call, so it closes before that call
                // does any work.
                dialog.dismiss();
                MyTeamsFragment.invokeFollowTeam(host.fragment, team.getPk_teamID(), position);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
