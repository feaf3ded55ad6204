/*
 * Collapses the fielding badges state, shows the bowling badges card with the badges graph
 * config's help text, then animates and scrolls to it; comparison data must be loaded.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R

class FieldingBadgesClickListener(val fragment: FieldingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.isBadgesExpanded = false
        fragment.updateBadgesState(false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardBowlingBadges)!!)
        fragment.showHelpText(fragment.comparison!!.badgesData!!.graphConfig!!.helpText)
        fragment.animateBadges()
        fragment.scrollToBadges()
    }
}
