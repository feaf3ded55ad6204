/*
 * Switches the batting comparison screen to the types-of-runs graph. A click clears the selection,
 * brings the card into view, takes the share text and title from that graph's config, then loads
 * and refreshes the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingTypeOfRunsClickListener(private val fragment: BattingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.setSelectedFlag(false)
        val selected = fragment.requireView().findViewById<CardView>(R.id.cardTypeOfRuns)
        fragment.showIfFullyVisible(selected)
        // battingComparison, typesOfRunsGraphData and graphConfig must all be non-null here, or !!
        // throws.
        fragment.setShareText(fragment.battingComparison!!.typesOfRunsGraphData!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.battingComparison!!.typesOfRunsGraphData!!.graphConfig!!.name)
        fragment.loadTypesOfRuns()
        fragment.refreshTypesOfRuns()
    }
}
