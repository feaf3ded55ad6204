/*
 * Dialog button handler that dismisses the dialog when the positive button is pressed; other
 * button values fall through the switch with no action.
 */
package app.tournament.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final TeamSelectionCallback host;

    public DialogDismissListener(TeamSelectionCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
        }
    }
}
