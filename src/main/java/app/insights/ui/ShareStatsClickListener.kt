/*
 * On click, clears the fragment's loading state, hides the share buttons and animates the stats
 * card in. It then copies the graph config's share text and name into the fragment, refreshes the
 * stats and starts sharing.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class ShareStatsClickListener(private val fragment: TeamInsightsFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.loadingState = false
        fragment.setShareButtonsVisible( false)
        val cardStats = fragment.requireView().findViewById<CardView>(R.id.cardStats)
        fragment.animateCardIn(cardStats )
        var shareText = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.shareText
        fragment.setShareText(shareText)
        shareText = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.name
        fragment.setStatsName( shareText)
        fragment.refreshStats()
        fragment.startShare()
    }
}
