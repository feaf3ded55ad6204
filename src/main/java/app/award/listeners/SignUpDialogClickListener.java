/*
 * Sign-up dialog button handler that dismisses the dialog only for the positive button; other
 * buttons do nothing here.
 */
package app.award.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.login.SignUpActivity;

public class SignUpDialogClickListener implements DialogInterface.OnClickListener {
	public final SignUpActivity activity;

	public SignUpDialogClickListener(SignUpActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
		}
	}
}
