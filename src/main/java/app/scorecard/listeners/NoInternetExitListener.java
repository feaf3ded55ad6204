package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

/**
 * "OK, minimise" of the leave-scoring dialog shown without internet: the match is already saved
 * on the device, so the scoring screen goes to the background instead of closing.
 */
public class NoInternetExitListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;

    public NoInternetExitListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            activity.moveTaskToBack(true);
        }
    }
}
