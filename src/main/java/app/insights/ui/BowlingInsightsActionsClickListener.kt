/*
 * Collapses the bowling section state, shows the wickets card with the summary config's share text
 * and title, then animates and scrolls to it; bowlingInsights and its summary must already be
 * loaded.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingInsightsActionsClickListener(val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isExpanded = false
        fragment.updateSectionState(false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardWickets)!!)
        fragment.showShareText(fragment.bowlingInsights!!.insightsGraphConfigKt.summary!!.shareText)
        fragment.showTitle(fragment.bowlingInsights!!.insightsGraphConfigKt.summary!!.name)
        fragment.animateSection()
        fragment.scrollToSection()
    }
}
