package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

public class NonStrikerCardClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final View firstView;
    public final View secondView;

    public NonStrikerCardClickListener(MatchScoreCardActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Picks the non-striker's card (strikerChoice 2) and clears keepStriker, the reverse of StrikerCardClickListener. firstView
     * is highlighted and secondView cleared, in the same order as there.
     */
    @Override
    public void onClick(View v) {
        activity.strikerChoice = 2;
        activity.keepStriker = false;
        activity.highlightSelectedCard(firstView);
        activity.resetCardSelection(secondView);
    }
}
