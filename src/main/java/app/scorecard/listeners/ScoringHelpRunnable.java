/*
 * Shows the scoring help guide on the scorecard, anchored to the zero-run button; as a Runnable it
 * can be posted to run later.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class ScoringHelpRunnable implements Runnable {
    public final MatchScoreCardActivity activity;

    public ScoringHelpRunnable(MatchScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showGuide(activity.btnZero, 1, -3, R.string.scoring_help_title, R.string.scoring_help, true, true);
    }
}
