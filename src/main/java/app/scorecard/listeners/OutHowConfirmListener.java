/*
 * Dialog button listener on the dismissal screen that submits the result when the positive button
 * is pressed.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.OutHowActivity;

public class OutHowConfirmListener implements DialogInterface.OnClickListener {
    public final OutHowActivity activity;

    public OutHowConfirmListener(OutHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons leave the screen as it is.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.submitResult();
        }
    }
}
