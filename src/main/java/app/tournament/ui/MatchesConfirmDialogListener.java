/*
 * Handles the confirm dialog for deleting a tournament: positive closes the dialog and then calls
 * deleteTournament, negative only closes it.
 */
package app.tournament.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

public class MatchesConfirmDialogListener implements DialogInterface.OnClickListener {
    public final TournamentMatchesActivity activity;

    public MatchesConfirmDialogListener(TournamentMatchesActivity callback) {
        this.activity = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                dialog.dismiss();

                // The dialog is dismissed before deletion starts, so it is not left on screen
                // while that work runs.
                activity.deleteTournament();
                break;

            case DialogInterface.BUTTON_NEGATIVE:

                dialog.dismiss();
        }
    }
}
