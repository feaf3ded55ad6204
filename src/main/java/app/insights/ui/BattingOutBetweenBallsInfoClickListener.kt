/*
 * Shows the out-between-balls help text as a tooltip on the ivInfoOutBetweenBalls icon of a
 * BattingInsightsFragment.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingOutBetweenBallsInfoClickListener(private val battingFragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The icon is looked up on each click, so requireView throws if the fragment has no view.
        val ivInfoOutBetweenBalls = battingFragment.requireView().findViewById(R.id.ivInfoOutBetweenBalls) as SquaredImageView
        battingFragment.apply {
            showTooltip(ivInfoOutBetweenBalls,
                    battingInsights!!.insightsGraphConfigKt!!.outBetweenBalls!!.helpText,0)
        }
    }
}
