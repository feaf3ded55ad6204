/*
 * Handles a yes/no dialog over StartMatchActivityNew. The positive button closes the dialog and
 * finishes the activity through AppUtils.finishActivity, and the negative button only closes the
 * dialog and leaves the user on the screen.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.android.util.AppUtils;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final StartMatchActivityNew activity;

    public ConfirmDialogClickListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        switch (which) {
            // A button value other than these two matches no case, so the dialog stays open.
            case Dialog.BUTTON_POSITIVE:
                dialog.dismiss();
                AppUtils.finishActivity(activity);
                break;
            case Dialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
