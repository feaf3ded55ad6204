/*
 * Shares the team overall insights card on click. It hides the share options, resets the sharing
 * flag, passes the card to hideCard, and takes the share text and title from the team insights
 * graph config. Only then does it run prepareShare followed by shareInsights.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamInsightsShareListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setShareOptionsVisible(false)
        TeamInsightsFragment.setSharingInProgress(fragment, false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardTeamOverAllInsighs))
        TeamInsightsFragment.shareTextMessage(
            fragment,
            fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.shareText
        )
        TeamInsightsFragment.setShareTitle(
            fragment,
            fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.name
        )
        TeamInsightsFragment.prepareShare(fragment)
        TeamInsightsFragment.shareInsights(fragment)
    }
}
