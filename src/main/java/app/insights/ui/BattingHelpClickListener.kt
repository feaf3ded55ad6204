/*
 * Click handler for the batting stats card: it collapses and hides the card, shows the graph
 * config's help text and uses its name as the title, then reloads the batting stats.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class BattingHelpClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setCardExpanded(false)
        fragment.setHelpVisible(false)
        fragment.hideView(fragment.requireView().findViewById<CardView>(R.id.cardBattingStats))

        // The !! chain throws if the comparison, its statistics or their graph config has not
        // loaded yet.
        fragment.showHelpText(fragment.comparison!!.statistics!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.comparison!!.statistics!!.graphConfig!!.name)
        fragment.hideHelp()
        fragment.loadBattingStats()
    }

}
