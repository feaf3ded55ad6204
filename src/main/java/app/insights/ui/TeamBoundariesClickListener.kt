/*
 * Shares the total-boundaries card of the team insights fragment. It clears the selected state,
 * expands the card, and takes the share text and title from boundariesGraphConfig. It then
 * refreshes and shares the boundaries graph. The share text here is the config's shareText, not
 * its helpText.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class TeamBoundariesClickListener (private val fragment: TeamInsightsFragment) : View.OnClickListener {


    override fun onClick(view: View?) {
        fragment.setSelected(false)
        setSelectedFlag(fragment,false)
        val layout = fragment.findCachedViewById(R.id.cardTotalBoundaries) as CardView

        fragment.expandCard(layout)
        setShareText(fragment,(fragment.teamInsights!!.insightsGraphConfigKt!!.boundariesGraphConfig()!!.shareText))
        setTitleText(fragment,fragment.teamInsights!!.insightsGraphConfigKt!!.boundariesGraphConfig()!!.name)

        fragment.refreshTeamBoundaries()
        fragment.shareTeamBoundaries()
    }




}
