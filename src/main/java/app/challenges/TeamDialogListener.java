/*
 * Handles the team dialog's buttons. Positive closes the dialog and then confirms through
 * TeamDetailProfileActivity, and negative only closes it.
 */
package app.challenges;

import android.content.DialogInterface;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class TeamDialogListener implements DialogInterface.OnClickListener {
	public final TeamDetailProfileActivity activity;

	public TeamDialogListener(TeamDetailProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button, such as neutral, leaves the dialog open.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// The dialog is dismissed before the confirm call runs.
				dialog.dismiss();
				TeamDetailProfileActivity.onDialogConfirmed(activity);
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;

			default:
				break;
		}
	}
}
