/*
 * Handles the buttons of a confirmation dialog on the team profile screen: the positive button
 * hands control to the activity's static onConfirmed, and the negative button only closes the
 * dialog.
 */
package app.challenges;

import android.content.DialogInterface;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final TeamDetailProfileActivity activity;

    public ConfirmDialogClickListener(TeamDetailProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other button codes, such as the neutral button, match no case and do nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                TeamDetailProfileActivity.onConfirmed(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
