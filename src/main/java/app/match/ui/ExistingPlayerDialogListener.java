/*
 * Acts on the YES/NO buttons of the alert that PlayerExistsCallback shows for a player found on
 * the server. YES stores that player locally and maps it to the fragment's team, except in scorer
 * mode, and then finishes the fragment with the player. NO only closes the alert.
 */
package app.match.ui;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;

public class ExistingPlayerDialogListener implements DialogInterface.OnClickListener {
    /**
     * The host callback gives access to the fragment, whose mode and team are read when a button
     * is pressed.
     */
    public final PlayerExistsCallback host;
    public final Player player;

    public ExistingPlayerDialogListener(PlayerExistsCallback host, Player player) {
        this.host = host;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // In scorer mode the player is neither stored nor mapped to a team, but
                // finishWithPlayer below still runs.
                if (!AddOrSearchPlayerFragment.isAddScorer(host.fragment)) {

                    //add to local db
                    NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{player.getContentValue()});
                    // The mapping flag is 1 only when the found player is the signed-in user.
                    boolean isCurrentPlayer = NorviRex.getInstance().getCurrentUser().getUserId() == player.getPkPlayerId();
                    TeamPlayerMapping newTeamPlayer = new TeamPlayerMapping(AddOrSearchPlayerFragment.getTeam(host.fragment).getPk_teamID(), player.getPkPlayerId(), isCurrentPlayer ? 1 : 0, player.getPlayerSkill());
                    NorviRex.getInstance().appManager.bulkInsert(TeamPlayerMappingTable.tableName, new ContentValues[]{newTeamPlayer.getContentValue()});
                }
                // Passes true here, while both create callbacks pass false for a newly created
                // player.
                AddOrSearchPlayerFragment.finishWithPlayer(host.fragment, player, true);

                break;
            // Any other button value matches neither case and does nothing.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
