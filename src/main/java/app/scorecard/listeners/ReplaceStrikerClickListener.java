package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class ReplaceStrikerClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final View firstView;
    public final View secondView;

    public ReplaceStrikerClickListener(MatchScoreCardActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * striker is a static field read at click time, not at construction. It becomes the
     * selected player, and only firstView ends up highlighted.
     */
    @Override public void onClick(View v) {
        activity.replacedBatsmanId = MatchScoreCardActivity.striker.getPkPlayerId();
        activity.replacedBatsmanName = MatchScoreCardActivity.striker.getName();
        activity.highlightSelectedCard(firstView);
        activity.resetCardSelection(secondView);
    }
}
