/*
 * Click handler in BowlingInsightsFragment that hides the stats card before sharing. It passes the
 * share text from the insights graph config to shareInsights, then updates the stats view and
 * resets the share state.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class ShareInsightsListener(val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.isStatsVisible = false
        BowlingInsightsFragment.toggleStats(fragment, false)
        val cardView = fragment.requireView().findViewById<CardView>(R.id.cardStats)
        fragment.hideCard(cardView)
        val config = fragment.insights!!.insightsGraphConfigKt.graphConfig!!
        BowlingInsightsFragment.shareInsights(fragment, config.shareText)
        BowlingInsightsFragment.updateStatsView(fragment)
        BowlingInsightsFragment.resetShareState(fragment)
    }
}
