/*
 * Button handler for a MatchesActivity dialog. It dismisses the dialog on either the positive or
 * the negative button and does nothing else. Any other which value is ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.norvirex.norvirex.MatchesActivity;

public class MatchesDialogClickListener implements DialogInterface.OnClickListener {
    public final MatchesActivity activity;

    public MatchesDialogClickListener(MatchesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }

}
