/*
 * Shows a tooltip anchored on the out-between info icon when clicked, with help text read from the
 * fragment's batting insights graph config; a null config makes the !! throw.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class OutBetweenHelpClickListener(
    private  val fragment: BattingInsightsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val ivInfo = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoOutBetween)

        val config = fragment.battingInsights
            .insightsGraphConfigKt.outBetweenRunsConfig()!!
        val helpText = config.helpText

        fragment.showTooltip(
            view = ivInfo,
            message = helpText,
            gravity = 0
        )
    }
}
