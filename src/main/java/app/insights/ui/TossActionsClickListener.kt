/*
 * Collapses the average runs section state, shows the toss card with the toss config's help text
 * and name, then animates and scrolls to it; tossComparision must already be parsed.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R

class TossActionsClickListener(val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isExpanded = false
        fragment.updateSectionState(false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardToss)!!)
        fragment.showHelpText(fragment.tossComparision!!.graphConfig!!.helpText)
        fragment.showTitle(fragment.tossComparision!!.graphConfig!!.name)
        fragment.animateSection()
        fragment.scrollToSection()
    }
}
