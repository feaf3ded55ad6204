/*
 * Switches the bowling comparison screen to the bowling stats card. It clears both selection
 * flags, shows cardBowlingStats, and copies the help text and title from the statistics graph
 * config into owner before updating and refreshing the stats.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BowlingStatsClick(val owner: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(
        v: View?
    ) {
        owner.selected = false
        owner.selectedFlag = false
        val cardBowlingStats = owner.findCachedViewById(R.id.cardBowlingStats) as CardView
        owner.showView(cardBowlingStats)
        // bowlingComparison, statistics and graphConfig must all be loaded here, or the !! chain
        // throws.
        owner.helpText=owner.bowlingComparison!!.statistics!!.graphConfig!!.helpText
        owner.title=owner. bowlingComparison!!.statistics!!.graphConfig!!.name
        owner.updateBowlingStats()
        owner.refreshBowlingStats()
    }
}
