/*
 * Handles a tap on the awards card of the batting comparison. It resets selection, targets
 * cardAwards and uses the awards graph config's help text as the share text and its name as the
 * title, then refreshes the comparison and the awards view.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class AwardsCardClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(isSelected = false)
        fragment.setSelectedFlag(isSelected = false)
        fragment.setRootView(rootView = fragment.requireView().findViewById<CardView>(R.id.cardAwards))
        // The battingComparison, awardsDetails and graphConfig values must all be non-null, or
        // this chain throws.
        fragment.setShareText(fragment.battingComparison!!.awardsDetails!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.battingComparison!!.awardsDetails!!.graphConfig!!.name)
        fragment.refreshComparison()
        fragment.updateAwardsView()
    }
}
