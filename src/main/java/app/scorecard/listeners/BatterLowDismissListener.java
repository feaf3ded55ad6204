/*
 * Dialog click handler that closes the dialog when either the positive or the negative button is
 * pressed. Any other button value leaves the dialog open.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class BatterLowDismissListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;

    public BatterLowDismissListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            dialog.dismiss();
        else if (which == DialogInterface.BUTTON_NEGATIVE)
            dialog.dismiss();
    }
}
