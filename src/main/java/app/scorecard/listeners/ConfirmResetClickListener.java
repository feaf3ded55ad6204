/*
 * Handles the two buttons of a confirmation dialog on MatchScoreCardActivity. The negative button
 * only dismisses the dialog. The positive button dismisses it and then undoes the last recorded
 * ball. Any other button index does nothing.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ConfirmResetClickListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;

    public ConfirmResetClickListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            dialogInterface.dismiss();
        } else if (i == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            activity.undoLastBall();
        }
    }
}
