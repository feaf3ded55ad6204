package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class StrikerCardClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final View firstView;
    public final View secondView;

    public StrikerCardClickListener(MatchScoreCardActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Picks the striker's card (strikerChoice 1) and sets keepStriker to true; NonStrikerCardClickListener sets it false.
     * firstView is highlighted and secondView cleared.
     */
    @Override
    public void onClick(View v) {
        activity.strikerChoice = 1;
        activity.keepStriker = true;
        activity.highlightSelectedCard(firstView);
        activity.resetCardSelection(secondView);
    }
}
