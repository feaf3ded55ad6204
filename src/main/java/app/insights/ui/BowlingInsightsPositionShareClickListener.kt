/*
 * Handles a click for the bowling position card in the same order as the batting handler: clear
 * both flags, call showIfFullyVisible, set texts, then resetPanelState and refreshBowlingInsights.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingInsightsPositionShareClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.isSelectedFlag = false
        fragment.showIfFullyVisible(fragment.requireView().findViewById<CardView>(R.id.cardBowlingPosition))
        // shareText here comes from the config's shareText field, whereas the batting handler
        // copies helpText.
        fragment.shareText = fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig!!.shareText
        fragment.titleText = fragment.bowlingInsights!!.insightsGraphConfigKt.bowlingPositionConfig!!.name
        fragment.resetPanelState()
        fragment.refreshBowlingInsights()
    }
}
