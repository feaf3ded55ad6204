/*
 * On click, shows the batting-statistics help text as a tooltip on its info icon; throws if
 * battingComparison, statistics or graphConfig is still null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingStatsHelpClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivInfo = fragment.findCachedViewById(R.id.ivInfoBattingStats) as SquaredImageView?
        fragment.showHelpTooltip(ivInfo!!, fragment.battingComparison!!.statistics!!.graphConfig!!.helpText, 0L)
    }
}
