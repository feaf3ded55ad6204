/*
 * Switches the tournament insights view to the types-of-wickets graph. It clears the selected flag
 * and makes sure that card is fully visible. It then sets the share text and graph name from that
 * graph's config, redraws the graph and refreshes the share icons.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class WicketTypesClickListener(private val owner: TournamentInsightsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.setSelectedFlag(false)
        owner.showIfFullyVisible(owner.requireView().findViewById<CardView>(R.id.cardTypeOfWickets))
        // The share text and name are set before updateShareIcons, which runs last.
        owner.setShareText(owner.insights!!.typesOfWickets!!.graphConfig!!.shareText)
        owner.setGraphName(owner.insights!!.typesOfWickets!!.graphConfig!!.name)
        owner.updateWicketTypesGraph()
        owner.updateShareIcons()
    }
}
