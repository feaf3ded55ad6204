/*
 * On the positive button, dismisses the dialog, sets RESULT_OK on the score card activity reached
 * through the receiver, and finishes that activity. Any other button does nothing, so the dialog
 * stays open.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity.ScoreUpdateReceiver activityRef;

    public ExitDialogListener(MatchScoreCardActivity.ScoreUpdateReceiver activity) {
        activityRef = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            activityRef.activity.setResult(Activity.RESULT_OK);
            activityRef.activity.finish();
        }
    }
}
