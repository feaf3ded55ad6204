/*
 * Dialog button listener that, on the positive button, marks the current batsman as out through
 * the static fields of OutHowActivity and then submits the result.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.OutHowActivity;

public class OutHowStatusListener implements DialogInterface.OnClickListener {
    public final OutHowActivity activity;

    public OutHowStatusListener(OutHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //mark current player OUT
            OutHowActivity.outBatsman = OutHowActivity.batsman;
            // outBatsman now refers to the same object as batsman, so the OUT status is set on
            // that shared object.
            OutHowActivity.outBatsman.getBattingInfo().setStatus("OUT");
            // Submission follows the status change, so the batsman is already marked OUT when
            // submitResult runs.
            activity.submitResult();
        }
    }
}
