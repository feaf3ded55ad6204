/*
 * Handles a click for the batting position card. It clears both selection flags and passes the
 * card to showIfFullyVisible. It copies the playing position graph config's help text and name
 * into shareText and titleText. It then calls resetPanelState and, last, refreshBattingInsights.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingInsightsClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.isSelectedFlag = false
        fragment.showIfFullyVisible(fragment.requireView().findViewById<CardView>(R.id.cardBattingPosition))
        fragment.shareText = fragment.battingComparison!!.playingPositionGraphData!!.graphConfig!!.helpText
        fragment.titleText = fragment.battingComparison!!.playingPositionGraphData!!.graphConfig!!.name
        fragment.resetPanelState()
        fragment.refreshBattingInsights()
    }
}
