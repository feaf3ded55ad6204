/*
 * Switches the scorecard to the other side's view. The activity's four static score and team slots
 * are reassigned so the first slot holds the bowling side, the score text is hidden, and the card
 * highlight moves from secondView to firstView. ShowScoreViewClickListener performs the reverse
 * assignment.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class HideScoreViewClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final TextView scoreView;
    public final View secondView;
    public final View firstView;

    public HideScoreViewClickListener(MatchScoreCardActivity activity, TextView scoreView, View secondView, View firstView) {
        this.activity = activity;
        this.scoreView = scoreView;
        this.secondView = secondView;
        this.firstView = firstView;
    }

    @Override
    public void onClick(View v) {
        // All four slots are cleared and then refilled crosswise. The current slots get
        // bowlingScore and teamB, and the other slots get battingScore and teamA.
        MatchScoreCardActivity.setFirstInningScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setInningsScoreB(activity, (MatchScore) null);
        MatchScoreCardActivity.setFirstTeam(activity, (Team) null);
        MatchScoreCardActivity.setSecondTeam(activity, (Team) null);
        // The final values come from the activity's static bowlingScore, battingScore, teamA and
        // teamB, which must already be loaded.
        MatchScoreCardActivity.setFirstInningScore(activity, MatchScoreCardActivity.bowlingScore);
        MatchScoreCardActivity.setFirstTeam(activity, MatchScoreCardActivity.teamB);
        MatchScoreCardActivity.setInningsScoreB(activity, MatchScoreCardActivity.battingScore);
        MatchScoreCardActivity.setSecondTeam(activity, MatchScoreCardActivity.teamA);
        // INVISIBLE, unlike GONE, keeps the score view's space in the layout, so the cards do not
        // shift when switching.
        scoreView.setVisibility(View.INVISIBLE);
        // Selection is cleared on secondView before firstView is highlighted, so only one card
        // shows as selected.
        activity.resetCardSelection(secondView);
        activity.highlightSelectedCard(firstView);
    }
}
