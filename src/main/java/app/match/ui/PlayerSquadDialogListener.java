/*
 * Handles the answer to the add or remove squad confirmation built by TeamPlayerClickListener.
 * Button id -2 only dismisses. Button id -1 dismisses, then adds or removes the player at the
 * stored position and marks the hosting MatchTeamActivity's team as changed. Match and team ids
 * are read from the owning listener.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;

public class PlayerSquadDialogListener implements DialogInterface.OnClickListener {
    public final TeamPlayerClickListener owner;
    public final Player player;
    public final int position;

    public PlayerSquadDialogListener(TeamPlayerClickListener teamPlayerClickListener, Player player, int position) {
        owner = teamPlayerClickListener;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case -2:
                dialogInterface.dismiss();
                return;
            case -1:
                dialogInterface.dismiss();
                // This is the same test that chose the prompt text in TeamPlayerClickListener, so
                // the action taken matches the question shown. A player not in the squad, or a
                // substitute, is added.
                if (player.getIsInSquad() != 1 || player.isSubstitute()) {
                    TeamPlayerFragment.addPlayerToSquad(owner.fragment, player, owner.matchId, owner.teamId, position);
                    ((MatchTeamActivity) owner.fragment.getActivity()).teamChanged = true;
                    return;
                }
                TeamPlayerFragment.removePlayerFromSquad(owner.fragment, player, owner.matchId, owner.teamId, position);
                ((MatchTeamActivity) owner.fragment.getActivity()).teamChanged = true;
                return;
            default:
                return;
        }
    }
}
