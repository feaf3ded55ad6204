/*
 * Handles a tap on the stats card. It clears both selection flags and points the fragment's root
 * view at the stats card. It copies the stats config's share text and name, then loads the
 * insights and shares the card.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class StatsCardClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(isSelected = false)
        fragment.setSelectedFlag(isSelected = false)
        fragment.setRootView(rootView = fragment.requireView().findViewById<CardView>(R.id.cardStats))
        // The stats config must be non-null here, or the !! throws before anything is loaded or
        // shared.
        fragment.setShareText(fragment.battingInsights.insightsGraphConfigKt.stats!!.shareText)
        fragment.setShotsLabel(fragment.battingInsights.insightsGraphConfigKt.stats!!.name)
        fragment.runInsightsLoad()
        fragment.shareCard()
    }
}
