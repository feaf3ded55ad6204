/*
 * Dialog button handler for the playing squad screen: a positive tap dismisses the dialog, and any
 * other button does nothing here.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.PlayingSquadActivityNew;

public class PlayingSquadDialogListener implements DialogInterface.OnClickListener {
    public final PlayingSquadActivityNew activity;

    public PlayingSquadDialogListener(PlayingSquadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
