/*
 * Handles a click on the top bowler entry by clearing both selection flags and showing the top
 * bowler card. It then sets the share text and title from the top bowlers graph config, resets the
 * share state and redraws the bowlers view.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TopBowlerShareClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.isSelected = false
        TeamInsightsFragment.setSelectedFlag(fragment, false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardTopBowler) as CardView)
        TeamInsightsFragment.setShareText(fragment, fragment.teamInsights!!.insightsGraphConfigKt!!.topBowlers()!!.shareText)
        TeamInsightsFragment.setTitle(fragment, fragment.teamInsights!!.insightsGraphConfigKt!!.topBowlers()!!.name)
        TeamInsightsFragment.resetShareState(fragment)
        TeamInsightsFragment.updateBowlersView(fragment)
    }
}
