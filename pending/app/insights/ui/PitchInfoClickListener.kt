/*
 * Resets both selection flags, points rootView at the ground wagon-wheel image and takes the
 * wagon-wheel graph's share text, then runs the insights load before sharing. A null
 * wagonWheelGraph throws here.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R

class PitchInfoClickListener(private val host: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        host.selected = false
        host.selectedFlag = false
        host.rootView = host.requireView().findViewById<WagonWheelImageView>(R.id.ivGround)
        host.shareText = host.battingInsights.insightsGraphConfigKt.wagonWheelGraph!!.shareText
        host.runInsightsLoad()
        host.shareGraph()
    }
}
