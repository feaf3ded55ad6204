/*
 * Shows the out-between-balls graph's help text as a tooltip anchored on its info icon when
 * tapped.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class OutBetweenBallsInfoClickListener(private val owner: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivTypeOutBetweenBallsinfo = owner.requireView().findViewById<SquaredImageView>(R.id.ivInfoOutBetweenBalls)

        // Needs battingComparison, its graph data and its config to be loaded; each !! throws
        // otherwise.
        owner.showTooltip(
            ivTypeOutBetweenBallsinfo,
            owner.battingComparison!!.outBetweenBallsGraphData!!.graphConfig!!.helpText, 0
        )
    }

}
