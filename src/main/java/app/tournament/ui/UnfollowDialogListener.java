/*
 * Handles the unfollow confirmation dialog. The positive button dismisses the dialog and toggles
 * the favourite at the stored position, the negative button only dismisses it, and any other
 * button is ignored.
 */
package app.tournament.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.tournament.TournamentFragment;

public class UnfollowDialogListener implements DialogInterface.OnClickListener {

    public final TournamentItemClickListener listener;
    public final int position;

    public UnfollowDialogListener(TournamentItemClickListener listener, int position) {

        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                // The fragment is reached through listener.owner, the same route the item listener
                // uses for its own toggles.
                TournamentFragment.toggleFavouriteAt(listener.owner.fragment, position);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
