/*
 * On click, shows a tooltip at the batting position info icon, using the playing position graph
 * config's help text and 0 as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingPositionInfoClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoBattingPosition), fragment.battingComparison!!.playingPositionGraphData!!.graphConfig!!.helpText, 0)
    }
}
