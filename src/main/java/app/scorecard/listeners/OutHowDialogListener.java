/*
 * Handles a confirmation dialog's buttons for OutHowActivity: positive calls onOutConfirmed;
 * negative and any other button value fall through with no action from this listener.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.OutHowActivity;

public class OutHowDialogListener implements DialogInterface.OnClickListener {

    public final OutHowActivity activity;

    public OutHowDialogListener(OutHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.onOutConfirmed();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
