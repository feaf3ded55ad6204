/*
 * Dialog button listener for the leaderboard screen that dismisses the dialog when its positive
 * button is pressed and ignores every other button.
 */
package app.badge.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.badges.BadgeLederboardActivity;

public class LeaderboardDialogClickListener implements DialogInterface.OnClickListener {
	public final BadgeLederboardActivity activity;

	public LeaderboardDialogClickListener(BadgeLederboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
		}
	}
}
