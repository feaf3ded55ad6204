/*
 * Dialog listener in OutHowActivity that acts only on the positive button. It copies the static
 * firstBatsman into currentOutHow, sets its batting status to "OUT", and calls submitOut,
 * mirroring OutHowButtonClickListener, which uses secondBatsman.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.OutHowActivity;

public class OutHowPositiveClickListener implements DialogInterface.OnClickListener {
    public final OutHowActivity activity;

    public OutHowPositiveClickListener(OutHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            OutHowActivity.currentOutHow = OutHowActivity.firstBatsman;
            OutHowActivity.currentOutHow.getBattingInfo().setStatus("OUT");
            activity.submitOut();
        }
    }
}
