/*
 * Confirm dialog handler for the team profile screen. The positive button runs the activity's
 * onConfirmDialogPositive, the negative button dismisses the dialog, and other buttons do nothing.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.TeamProfileActivity;

public class TeamProfileConfirmListener implements DialogInterface.OnClickListener {
    public final TeamProfileActivity activity;

    public TeamProfileConfirmListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // No dismiss call is made on this path, unlike the negative button.
                TeamProfileActivity.onConfirmDialogPositive(activity);

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
