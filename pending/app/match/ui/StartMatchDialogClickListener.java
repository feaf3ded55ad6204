/*
 * Handles the buttons of a dialog shown over StartMatchActivityNew: the positive button closes the
 * dialog and then calls StartMatchActivityNew.startMatch for the held activity, and the negative
 * button only closes the dialog.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class StartMatchDialogClickListener implements DialogInterface.OnClickListener {
    public final StartMatchActivityNew activity;

    public StartMatchDialogClickListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        switch (which) {
            // The dialog is dismissed before startMatch runs. A button value other than positive
            // or negative matches no case and does nothing.
            case Dialog.BUTTON_POSITIVE:
                dialog.dismiss();
                StartMatchActivityNew.startMatch(activity);
                break;
            case Dialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
