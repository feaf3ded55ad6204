/*
 * Applies the user's answer to a who-is-on-strike prompt on the scoring screen, changing the
 * shared static striker and nonStriker entries and then refreshing the strike rate.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

/**
 * Sets who is on strike. Side 1 makes striker the striker, side 2 makes nonStriker; any other
 * value changes nothing.
 */
public class StrikerSwapListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final int side;

    public StrikerSwapListener(MatchScoreCardActivity activity, int side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the positive button changes strike, and the dialog is dismissed before the
            // change.
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                if (side == 1) {
                    // Both batters are updated together, so the two entries never both stay marked
                    // as on strike.
                    MatchScoreCardActivity.striker.getBattingInfo().setStriker();
                    MatchScoreCardActivity.nonStriker.getBattingInfo().setNonStriker();
                    activity.updateStrikeRate();
                } else if (side == 2) {
                    // Side 2 swaps the roles: the batter held in nonStriker becomes the one on
                    // strike.
                    MatchScoreCardActivity.nonStriker.getBattingInfo().setStriker();
                    MatchScoreCardActivity.striker.getBattingInfo().setNonStriker();
                    activity.updateStrikeRate();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
