/*
 * Shows the wagon wheel help text from the batting insights graph config as a tooltip anchored on
 * the ivInfoWagonWheel icon, passing 0L as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class WagonWheelInfoClick(val owner: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.showTooltip(
            owner.findCachedViewById(R.id.ivInfoWagonWheel) as SquaredImageView,
            owner.battingInsights.insightsGraphConfigKt.wagonWheelGraphData!!.helpText,
            0L
        )
    }
}
