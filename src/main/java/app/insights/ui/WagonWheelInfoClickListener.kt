/*
 * Click handler for the wagon wheel info icon that shows the wagon wheel help text from the
 * fragment's bowling insights config as a tooltip on that icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class WagonWheelInfoClickListener(
        private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val ivInfoWagonWheel = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel)
        val insightsGraphConfig = fragment.bowlingInsights!!.insightsGraphConfigKt.wagonWheelGraphData!!
        fragment.showToolTip(ivInfoWagonWheel, insightsGraphConfig.helpText, 0)
    }
}
