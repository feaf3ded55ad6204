/*
 * Handles the unfollow confirmation opened by FollowsItemClickListener. The positive button
 * dismisses the dialog and sends the same follow request used for following, for the stored player
 * and row position. The negative button only dismisses, which leaves the row unchanged.
 */
package app.award.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.login.FollowsListFragment;
import com.norvirex.norvirex.model.Player;

public class UnfollowDialogListener implements DialogInterface.OnClickListener {
    public final FollowsItemClickListener follows;
    public final Player player;
    public final int position;

    public UnfollowDialogListener(final FollowsItemClickListener follows, final Player player, final int position) {
        this.follows = follows;
        this.player = player;
        this.position = position;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                // The player and position are the ones captured when the dialog was opened, not
                // read again at click time.
                FollowsListFragment.sendFollowRequest(follows.fragment, player, position);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
