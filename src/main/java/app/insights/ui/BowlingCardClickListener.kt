/*
 * Switches the bowling comparison to its last-matches graph: it clears the selection flag, passes
 * the current-form card to showIfFullyVisible, copies that graph's help text and name, then sets
 * up and redraws the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BowlingCardClickListener(val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        fragment.showIfFullyVisible(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm))
        // Each !! throws if bowlingComparison, lastMatches or graphConfig is null.
        fragment.setHelpText(fragment.bowlingComparison!!.lastMatches!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.bowlingComparison!!.lastMatches!!.graphConfig!!.name)
        fragment.setupGraph()
        fragment.updateGraph()
    }
}
