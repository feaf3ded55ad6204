/*
 * Switches the batting comparison to its out-between-runs graph: it clears the selection flag,
 * passes that card to showIfFullyVisible, copies the graph's help text and name, then sets up and
 * redraws the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class OutBetweenRunsClickListener(val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        fragment.showIfFullyVisible(fragment.requireView().findViewById<CardView>(R.id.cardOutBetweenRuns))
        // Each !! throws if battingComparison, outBetweenGraphData or graphConfig is null.
        fragment.setHelpText(fragment.battingComparison!!.outBetweenGraphData!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.battingComparison!!.outBetweenGraphData!!.graphConfig!!.name)
        fragment.setupGraph()
        fragment.updateGraph()
    }
}
