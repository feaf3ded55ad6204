/*
 * Dismisses a dialog from its button callback: the negative (-2) and positive (-1) buttons both
 * dismiss it, and any other value, such as the neutral button (-3), leaves it showing.
 */
package app.tournament.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.tournament.TournamentActivity;

public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final TournamentActivity activity;

    public DialogButtonListener(TournamentActivity tournamentActivity) {
        this.activity = tournamentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i != -2) {
            if (i == -1) {
                dialogInterface.dismiss();
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
