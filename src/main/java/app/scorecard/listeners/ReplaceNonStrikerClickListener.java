package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

/**
 * When tapped, takes nonStriker as the chosen batsman and moves the highlight from playerView to
 * secondaryView.
 */
public class ReplaceNonStrikerClickListener implements View.OnClickListener {
    public final MatchScoreCardActivity activity;
    public final View playerView;
    public final View secondaryView;

    public ReplaceNonStrikerClickListener(MatchScoreCardActivity activity, View playerView, View secondaryView) {

        this.activity = activity;
        this.playerView = playerView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onClick(View view) {
        // Reads the static nonStriker, which must be set before this listener fires.
        activity.replacedBatsmanId = MatchScoreCardActivity.nonStriker.getPkPlayerId();
        activity.replacedBatsmanName = MatchScoreCardActivity.nonStriker.getName();

        // The reset comes before the highlight, so exactly one card ends up highlighted.
        activity.resetCardSelection(playerView);
        activity.highlightSelectedCard(secondaryView);
    }
}
