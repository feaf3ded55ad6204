/*
 * Handles a tap on the type-of-runs card. It resets selection, targets the cardTypeOfRuns view and
 * takes the share text and label from the typeOfRuns config, then loads the insights and shares
 * the card.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypeOfRunsCardClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(isSelected = false)
        fragment.setSelectedFlag(isSelected = false)
        fragment.setRootView(rootView = fragment.requireView().findViewById<CardView>(R.id.cardTypeOfRuns))
        // The typeOfRuns config must be non-null, or this !! throws and the label, load and share
        // steps never run.
        fragment.setShareText(fragment.battingInsights.insightsGraphConfigKt.typeOfRuns!!.shareText)
        fragment.setShotsLabel(fragment.battingInsights.insightsGraphConfigKt.typeOfRuns!!.name)
        fragment.runInsightsLoad()
        fragment.shareCard()
    }
}
