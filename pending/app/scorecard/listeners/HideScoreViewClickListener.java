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
        // otherInningsScore and teamB, and the other slots get currentScore and currentTeam.
        MatchScoreCardActivity.setCurrentScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setOtherInningsScore(activity, (MatchScore) null);
        MatchScoreCardActivity.setCurrentTeam(activity, (Team) null);
        MatchScoreCardActivity.setOtherTeam(activity, (Team) null);
        MatchScoreCardActivity.setCurrentScore(activity, MatchScoreCardActivity.otherInningsScore);
        MatchScoreCardActivity.setCurrentTeam(activity, MatchScoreCardActivity.teamB);
        MatchScoreCardActivity.setOtherInningsScore(activity, MatchScoreCardActivity.currentScore);
        MatchScoreCardActivity.setOtherTeam(activity, MatchScoreCardActivity.currentTeam);
        // The score text is made INVISIBLE rather than GONE, so it keeps its space. The highlight
        // then moves to firstView.
        scoreView.setVisibility(View.INVISIBLE);
        MatchScoreCardActivity.resetCardSelection(activity, secondView);
        MatchScoreCardActivity.highlightSelectedCard(activity, firstView);
    }
}
