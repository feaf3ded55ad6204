/*
 * Click handler for the bowling badges card: it collapses and hides the card, shows the badges
 * graph config's help text and uses its name as the title, then reloads the badges.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class BowlingBadgesShareClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setCardExpanded(false)
        fragment.setHelpVisible(false)
        fragment.hideView(fragment.requireView().findViewById<CardView>(R.id.cardBowlingBadges))

        // The !! chain throws if the badges data or its graph config is missing.
        fragment.showHelpText(fragment.comparison!!.badgesData!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.comparison!!.badgesData!!.graphConfig!!.name)
        fragment.hideHelp()
        fragment.loadBowlingBadges()
    }
}
