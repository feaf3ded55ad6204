/*
 * On click, shows the position-wise wickets help text as a tooltip anchored on its info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

internal class PositionWiseWicketsInfoClickListener(private val fragment: BowlingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val imageInfo = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoPositionWiseWickets)
        // Both bowlingInsights and positionWicketsWise are force-unwrapped, so the insights must
        // be loaded before the icon is tapped.
        val helpText: String = fragment.bowlingInsights!!.insightsGraphConfigKt.positionWicketsWise!!.helpText
        fragment.showHelpTooltip(
            imageInfo, helpText,
            0L
        )
    }

}
