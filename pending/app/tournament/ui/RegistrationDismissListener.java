/*
 * Click handler that first dismisses the given dialog and then hands control to the registration
 * activity's own pickImage method.
 */
package app.tournament.ui;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class RegistrationDismissListener implements View.OnClickListener {

	public final TournamentRegistrationActivity activity;
	public final Dialog dialog;

	public RegistrationDismissListener(TournamentRegistrationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.pickImage();
	}

}
