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
        // All four slots are cleared and then refilled from the static fields. The current and
        // other innings keep their places, and teamB fills the other-team slot.
        MatchScoreCardActivity.setCurrentScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setOtherInningsScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setCurrentTeam(activity, (Team) null);
        MatchScoreCardActivity.setOtherTeam(activity, (Team) null);
        MatchScoreCardActivity.setCurrentScore(activity, MatchScoreCardActivity.currentScore);
        MatchScoreCardActivity.setCurrentTeam(activity, MatchScoreCardActivity.currentTeam);
        MatchScoreCardActivity.setOtherInningsScore(activity, MatchScoreCardActivity.otherInningsScore);
        MatchScoreCardActivity.setOtherTeam(activity, MatchScoreCardActivity.teamB);
        // The score text is shown, and the card highlight moves from secondView to firstView.
        scoreView.setVisibility(View.VISIBLE);
        MatchScoreCardActivity.resetCardSelection(activity, secondView);
        MatchScoreCardActivity.highlightSelectedCard(activity, firstView);
    }
}
