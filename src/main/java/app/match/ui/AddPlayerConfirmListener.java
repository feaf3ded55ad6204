/*
 * Acts on the buttons of the confirmation alert for an existing person. "Yes" closes the dialog.
 * Outside scorer mode it also writes the player to the local user table and adds a team-player
 * mapping row. In every case it then returns the player to the fragment. "No" only closes the
 * dialog.
 */
package app.match.ui;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamPlayerMapping;

import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;

public class AddPlayerConfirmListener implements DialogInterface.OnClickListener {

    public final AddPlayerCheckExistCallback owner;
    public final Player player;

    public AddPlayerConfirmListener(AddPlayerCheckExistCallback owner, Player player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                dialog.dismiss();

                // In scorer mode nothing is written locally; the player is only handed back.
                if (!AddPlayerFragment.isScorer(this.owner.fragment)) {

                    NorviRex.getInstance();
                    NorviRex.appManager.insert(UserMasterTable.userMasterTable, new ContentValues[]{this.player.getContentValue()});
                    NorviRex.getInstance();
                    // The player row is inserted before the mapping that carries its id. The third
                    // mapping value is 1 when the player is the signed-in user and 0 otherwise, so
                    // current user 42 and player 42 give 1.
                    NorviRex.appManager.insert(TeamPlayerMappingTable.tableName, new ContentValues[]{new TeamPlayerMapping(AddPlayerFragment.getTeam(this.owner.fragment).getPk_teamID(), this.player.getPkPlayerId(), NorviRex.getInstance().getCurrentUser().getUserId() == this.player.getPkPlayerId() ? 1 : 0, this.player.getPlayerSkill()).getContentValue()});
                }
                AddPlayerFragment.returnSelectedPlayerFor(this.owner.fragment, this.player, true);
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
            // Any other button code does nothing and leaves the dialog open.
            default:
                return;
        }
    }
}
