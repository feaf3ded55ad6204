/*
 * Shows the help text from the out-between-runs graph config as a tooltip on the
 * ivInfoOutBetweenRuns icon, passing 0L as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class OutBetweenRunsInfoClick(val owner: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.showTooltip(
            owner.findCachedViewById(R.id.ivInfoOutBetweenRuns) as SquaredImageView,
            owner.battingComparison!!.outBetweenGraphData!!.graphConfig!!.helpText,
            0L
        )
    }
}
