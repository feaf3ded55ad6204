/*
 * Answers a confirmation dialog for TournamentMatchesActivity: the positive button dismisses it
 * and calls followTournament, the negative button only dismisses it, and any other button is
 * ignored.
 */
package app.tournament.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

public class TournamentMatchesDialogListener implements DialogInterface.OnClickListener {

    public final TournamentMatchesActivity activity;

    public TournamentMatchesDialogListener(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is dismissed before followTournament runs, so it is already closed
                // when following starts.
                dialog.dismiss();
                activity.followTournament();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

        }
    }
}
