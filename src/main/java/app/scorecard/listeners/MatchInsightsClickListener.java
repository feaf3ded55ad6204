/*
 * Switches the scoreboard to its match insights summary when tapped. It logs an analytics event
 * whose "item_name" is "LIVE" or "PAST", depending on the host activity's isLive flag, and passes
 * the matching summary key to setSummaryText.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.TeamScoreCardFragment;

import app.ui.handlers.AnalyticsHelper;

public class MatchInsightsClickListener implements View.OnClickListener {
    public final TeamScoreCardFragment fragment;

    public MatchInsightsClickListener(TeamScoreCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached to a ScoreBoardActivity, or this cast fails.
        if (((ScoreBoardActivity) fragment.getActivity()).isLive) {
            try {
                // Analytics errors are caught and printed so they cannot stop the summary switch
                // that follows.
                AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("Match_Scorecard_Tab_To_Match_Insights", "item_name", "LIVE");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((ScoreBoardActivity) fragment.getActivity()).setSummaryText("LIVE_MATCH_INSIGHTS");
        } else {
            try {
                AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("Match_Scorecard_Tab_To_Match_Insights", "item_name", "PAST");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((ScoreBoardActivity) fragment.getActivity()).setSummaryText("SCORE_CARD_MATCH_INSIGHTS");
        }
    }
}
