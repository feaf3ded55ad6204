package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

/**
 * Picks the bowling side as the super-over winner when its card is tapped.
 */
public class SuperOverBowlingTeamClickListener implements View.OnClickListener {

    public final MatchScoreCardActivity activity;
    public final String[] labels;
    public final View second;
    public final View first;

    public SuperOverBowlingTeamClickListener(MatchScoreCardActivity activity, String[] labels, View second, View first) {
        this.activity = activity;
        this.labels = labels;
        this.second = second;
        this.first = first;
    }

    @Override
    public void onClick(View view) {
        // Only slot 0 of labels is used. Writing it lets the array's owner see the chosen label
        // after the click.
        labels[0] = activity.getString(R.string.superover);
        activity.highlightSelectedCard(second);
        activity.resetCardSelection(first);
        // Reads the static bowlingScore, which must be set before this view can be tapped.
        activity.winnerMatchDetailId = MatchScoreCardActivity.bowlingScore.getPkMatchDetId();
    }
}
