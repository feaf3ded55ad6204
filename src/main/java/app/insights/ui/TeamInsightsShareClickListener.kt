/*
 * On click, clears the selection, shows the toss insights card, copies the toss graph's share text
 * and name into the fragment, then runs the share and shares the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamInsightsShareClickListener(private val fragment: TeamInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.setSelectedFlag = false

        val card = fragment.requireView().findViewById<CardView>(R.id.cardTossInsights)

        fragment.showCard(card)
        // Throws if teamInsights, its graph config holder or the toss config is null.
        fragment.setShareText = fragment.teamInsights!!.insightsGraphConfigKt!!.tossInsightsGraphConfig()!!.shareText
        fragment.setShotsLabel = fragment.teamInsights!!.insightsGraphConfigKt!!.tossInsightsGraphConfig()!!.name

        fragment.runShare()
        fragment.shareGraph()
    }
}
