/*
 * Switches the team insights screen to the runs-given graph. A click clears the selection, brings
 * the card into view, copies the share text and title from the graph config, then loads and
 * refreshes that graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamRunsGivenClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.setSelectedFlag(false)
        val selected = fragment.requireView().findViewById<CardView>(R.id.cardTeamRunsGiven)
        fragment.showIfFullyVisible(selected)
        fragment.shareText = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.shareText
        fragment.title = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.name
        fragment.loadTeamRunsGiven()
        fragment.refreshTeamRunsGiven()
    }
}
