/*
 * Reverse of the hide listener: the batting side goes back into the first slots and teamB into the
 * second, the score text is shown, and the highlight moves to firstView. The slots are first
 * cleared with nulls, then filled from the activity's static battingScore, bowlingScore, teamA and
 * teamB.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ShowScoreViewClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final TextView scoreView;
    public final View secondView;
    public final View firstView;

    public ShowScoreViewClickListener(MatchScoreCardActivity activity, TextView scoreView, View secondView, View firstView) {
        this.activity = activity;
        this.scoreView = scoreView;
        this.secondView = secondView;
        this.firstView = firstView;
    }

    @Override
    public void onClick(View v) {
        MatchScoreCardActivity.setFirstInningScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setInningsScoreB(activity, (MatchScore) null);
        MatchScoreCardActivity.setFirstTeam(activity, (Team) null);
        MatchScoreCardActivity.setSecondTeam(activity, (Team) null);
        MatchScoreCardActivity.setFirstInningScore(activity, MatchScoreCardActivity.battingScore);
        MatchScoreCardActivity.setFirstTeam(activity, MatchScoreCardActivity.teamA);
        MatchScoreCardActivity.setInningsScoreB(activity, MatchScoreCardActivity.bowlingScore);
        MatchScoreCardActivity.setSecondTeam(activity, MatchScoreCardActivity.teamB);
        // VISIBLE undoes the hide listener's INVISIBLE; because that kept the space, the layout
        // does not jump.
        scoreView.setVisibility(View.VISIBLE);
        activity.resetCardSelection(secondView);
        activity.highlightSelectedCard(firstView);
    }
}
