/*
 * Handles the leave-scoring confirmation on MatchScoreCardActivity. Each button logs its own
 * analytics event. The positive button may also save the inning state through the app manager,
 * then either starts a sync with a progress dialog or shows the no-internet dialog.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class LeaveScoringClickListener implements DialogInterface.OnClickListener {
    public final MatchScoreCardActivity activity;

    public LeaveScoringClickListener(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            activity.logEvent("popup_leave_scoring_no_btn");
            dialogInterface.dismiss();
        } else if (i == DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            activity.logEvent("popup_leave_scoring_yes_btn");
            // The inning state is saved only after play has begun. That needs a current bowler, a
            // non-zero run total, and overs played that are neither "0" nor "0.0". For example, 12
            // runs after 1.2 overs saves; 0 runs after 1.2 overs does not.
            if (MatchScoreCardActivity.currentBowler != null && MatchScoreCardActivity.battingScore.getTotalRun() != 0 &&
                    !MatchScoreCardActivity.battingScore.getOversPlayed().equalsIgnoreCase("0") && !MatchScoreCardActivity.battingScore.getOversPlayed().equalsIgnoreCase("0.0")) {
                NorviRex.getInstance().appManager.updateInningState(
                        MatchScoreCardActivity.currentBowler.getBowlingInfo().getFkMatchId(),
                        MatchScoreCardActivity.currentBowler.getBowlingInfo().getFkTeamId(),
                        MatchScoreCardActivity.currentMatch.getCurrentInning());
            }
            // The progress dialog is kept in the activity's progressDialog field, and the sync
            // starts from the activity's currentBallIndex.
            if (AppUtils.isNetworkAvailable(activity)) {
                activity.progressDialog = AppUtils.showProgress(activity, true);
                activity.startSyncService(true, activity.currentBallIndex, false);
            } else {
                activity.showNoInternetDialog();
            }
        }
    }
}
