/*
 * Handles the success dialog shown by SetPinCallback. Only the positive button acts: it dismisses
 * the dialog and opens the association main screen for that callback's activity. Other buttons do
 * nothing here.
 */
package app.award.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.login.ResetPinActivity;

public class ResetPinSuccessDialogListener implements DialogInterface.OnClickListener {
    public final SetPinCallback callback;

    public ResetPinSuccessDialogListener(SetPinCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
       if (which == DialogInterface.BUTTON_POSITIVE) {
           dialog.dismiss();
           ResetPinActivity.openAssociationMainFor(callback.activity);
       }
    }
}
