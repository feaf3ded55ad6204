/*
 * Prepares the batting-position card for sharing: it clears the fragment's selection flags, points
 * the fragment at that card, copies the graph config's share text and name, then triggers loading
 * and sharing.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingPositionShareListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        fragment.rootView = fragment.requireView().findViewById<CardView>(R.id.cardBattingPosition)
        // The graph config is force-unwrapped, so a missing config throws before any load or share
        // call runs.
        fragment.shareText = fragment.battingInsights.insightsGraphConfigKt.graphConfig!!.shareText
        fragment.shotsLabel = fragment.battingInsights.insightsGraphConfigKt.graphConfig!!.name
        fragment.runInsightsLoad()
        fragment.proceedWithShare()
    }
}
