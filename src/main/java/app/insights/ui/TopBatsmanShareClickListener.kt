/*
 * Prepares the top batsman card of an AverageRunsFragment for sharing. It clears both selection
 * flags, sets rootView to the card, and fills the share fields from the graph config before
 * loading and sharing.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TopBatsmanShareClickListener(private val topBatsmanFragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        topBatsmanFragment.selected = false
        topBatsmanFragment.setSelectedFlag = false
        val cardTopBatsman = topBatsmanFragment.requireView().findViewById(R.id.cardTopBatsman) as CardView
        topBatsmanFragment.rootView = cardTopBatsman
        // The share text comes from graphConfig.helpText, and the label from graphConfig.name.
        topBatsmanFragment.shareText = topBatsmanFragment.topBatsman!!.graphConfig!!.helpText
        topBatsmanFragment.shotsLabel = topBatsmanFragment.topBatsman!!.graphConfig!!.name
        topBatsmanFragment.runInsightsLoad()
        topBatsmanFragment.shareCard()
    }
}
