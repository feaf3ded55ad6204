/*
 * Handles taps on the out-type card of a BattingComparisonFragment. It clears the show-all and
 * expanded flags, selects the card, and copies the graph's help text and name before calling
 * showInfo and updateSelection.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class OutTypeCardClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showAllCard = false
        fragment.isExpanded = false
        val cardOutType = fragment.requireView().findViewById<CardView>(R.id.cardOutType)
        fragment.selectView(cardOutType)
        // Throws if battingComparison, outTypeGraphData or graphConfig is null.
        fragment.helpText = fragment.battingComparison!!.outTypeGraphData!!.graphConfig!!.helpText
        fragment.graphName = fragment.battingComparison!!.outTypeGraphData!!.graphConfig!!.name
        fragment.showInfo()
        fragment.updateSelection()
    }
}
