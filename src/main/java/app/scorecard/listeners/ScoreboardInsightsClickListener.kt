/*
 * Switches the scoreboard summary to match insights. ScoreBoardActivity.isLive picks the live or
 * the analysis insights view, and the same analytics event is logged with "LIVE" or "PAST" as
 * item_name. The fragment's activity must be a ScoreBoardActivity, and nothing happens while there
 * is no activity.
 */
package app.scorecard.listeners

import android.view.View
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

class ScoreboardInsightsClickListener(private val owner: MatchInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (owner.activity != null) {
            if ((owner.activity as (ScoreBoardActivity)).isLive) {
                (owner.activity as (ScoreBoardActivity)).setSummaryText("LIVE_MATCH_INSIGHTS")
                // An analytics failure is printed and ignored, and the summary has already
                // switched by then.
                try {
                    AnalyticsHelper.getInstance(owner.activity).logEventWithParams(
                        "Match_Analysis_To_Match_Insights",
                        "item_name",
                        "LIVE"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                (owner.activity as (ScoreBoardActivity)).setSummaryText("ANALYSYS_MATCH_INSIGHTS")
                try {
                    AnalyticsHelper.getInstance(owner.activity).logEventWithParams(
                        "Match_Analysis_To_Match_Insights",
                        "item_name",
                        "PAST"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
