/*
 * Prepares a team runs share on click: it hides the controls and the card, then takes the share
 * text and title from the graph config, then shares and refreshes.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamRunsShareClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setShareVisible(false)
        fragment.setDetailsVisible(false)
        fragment.hideView(fragment.requireView().findViewById<CardView>(R.id.cardTeamRunsScored))
        // A null teamInsights, config or graphConfig throws here, after the views are already
        // hidden but before sharing starts.
        fragment.setShareText(fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.shareText)
        fragment.setTitleText(fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.name)
        fragment.shareTeamRuns()
        fragment.refreshTeamRuns()
    }
}
