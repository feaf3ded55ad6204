/*
 * On click, shows a tooltip at the bowling position info icon, using the bowling position graph
 * config's help text and 0 as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BowlingPositionInfoClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingPosition), fragment.bowlingComparison!!.bowlingPositionGraphData!!.graphConfig!!.helpText, 0)
    }
}
