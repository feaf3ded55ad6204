/*
 * Click handler for the confirm dialog on MatchTeamActivity: the positive button closes the dialog
 * and then runs the activity's confirm step.
 */
package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.MatchTeamActivity;

public class MatchTeamDialogListener implements DialogInterface.OnClickListener {
    public final MatchTeamActivity activity;

    public MatchTeamDialogListener(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The dialog is dismissed before onConfirm so it does not stay on screen while the
                // confirm step runs.
                dialog.dismiss();
                MatchTeamActivity.onConfirm(activity);
                break;

            // The negative button only closes the dialog. Other buttons, such as a neutral one,
            // are ignored.
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
