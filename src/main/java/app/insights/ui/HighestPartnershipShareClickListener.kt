/*
 * Prepares the highest-partnership card for sharing. It resets the selection, takes the help text
 * and title from that graph's config, hides the icons and refreshes the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class HighestPartnershipShareClickListener(private val fragment: AverageRunsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isSelected = false
        fragment.prepareArgument(false)

        val cardView = fragment.requireView().findViewById<CardView>(R.id.cardHighestPartnership)
        fragment.showIfFullyVisible(cardView)
        // Both getHighestPartnership and its graphConfig must be non-null, or each !! throws.
        fragment.setHelpText(fragment.getHighestPartnership()!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.getHighestPartnership()!!.graphConfig!!.name)
        fragment.hideIcons()
        fragment.refreshGraph()
    }
}
