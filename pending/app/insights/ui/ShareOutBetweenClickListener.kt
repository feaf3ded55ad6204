/*
 * On click, clears the fragment's two selection flags and points it at the cardOutBetween view. It
 * then copies the share text and name from the share config, loads the insights and starts the
 * share, in that order.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class ShareOutBetweenClickListener(val fragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setSelected(false)
        fragment.setSelectedFlag(false)
        val target = fragment.requireView().findViewById<CardView>(R.id.cardOutBetween)
        fragment.setRootView(target)

        // shareConfig is unwrapped with !!, so a missing config throws before anything is shared.
        fragment.setShareText(fragment.battingInsights.insightsGraphConfigKt.shareConfig!!.shareText)
        fragment.setShotsLabel(fragment.battingInsights.insightsGraphConfigKt.shareConfig!!.name)

        fragment.runInsightsLoad()
        fragment.startShare()
    }
}
