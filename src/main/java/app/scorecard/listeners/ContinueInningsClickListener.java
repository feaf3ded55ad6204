/*
 * Dismisses the dialog and then starts a new innings, using lead and trail figures from the static
 * batting score.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.util.AppUtils;

/**
 * @category Listener
 */

public class ContinueInningsClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final AlertDialog dialog;

    public ContinueInningsClickListener(MatchScoreCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If no first-innings score exists yet, the user is asked by toast to pick the next
        // batting team.
        if (activity.firstInningScore != null) {
            // If the side now batting also batted first, the call gets 0, its trail-by and true.
            // Otherwise it gets trail-by, lead-by and false.
            if (MatchScoreCardActivity.battingScore.getFkTeamId() == activity.firstInningScore.getFkTeamId()) {
                activity.startNewInnings(0, MatchScoreCardActivity.battingScore.getTrailBy(), true);
            } else {
                activity.startNewInnings(MatchScoreCardActivity.battingScore.getTrailBy(), MatchScoreCardActivity.battingScore.getLeadBy(), false);
            }
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.select_next_bat_team), 1, false);
        }
    }
}
