/*
 * Prepares the top batsman card of a TeamInsightsFragment for sharing. It clears both selection
 * flags, sets rootView to the card, and copies the share text and name from the topBatsman graph
 * config. It then loads and shares.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamTopBatsmanShareClickListener(private val teamInsightsFragment: TeamInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        teamInsightsFragment.selected = false
        teamInsightsFragment.setSelectedFlag = false
        val cardTopBatsman = teamInsightsFragment.requireView().findViewById(R.id.cardTopBatsman) as CardView
        teamInsightsFragment.rootView = cardTopBatsman
        // A null teamInsights, insightsGraphConfigKt or topBatsman throws here, after the flags
        // and rootView are already set.
        teamInsightsFragment.shareText = teamInsightsFragment.teamInsights!!.insightsGraphConfigKt!!.topBatsman!!.shareText
        teamInsightsFragment.shotsLabel = teamInsightsFragment.teamInsights!!.insightsGraphConfigKt!!.topBatsman!!.name
        teamInsightsFragment.runInsightsLoad()
        teamInsightsFragment.shareCard()
    }
}
