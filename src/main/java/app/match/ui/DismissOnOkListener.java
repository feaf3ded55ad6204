/*
 * Closes the alert shown for a failed team search when its positive button is pressed; other
 * buttons do nothing here.
 */
package app.match.ui;

import android.content.DialogInterface;

public class DismissOnOkListener implements DialogInterface.OnClickListener {

    public final SearchTeamCallback callback;

    public DismissOnOkListener(final SearchTeamCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }

}
