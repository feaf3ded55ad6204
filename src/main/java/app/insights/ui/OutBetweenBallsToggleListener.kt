/*
 * Toggles the out-between-balls chart between two modes and uses the paint flags of the player B
 * name label as the toggle state, where 0 marks one mode and the underline flag marks the other.
 * Both branches redraw the chart from the comparison's graph data and differ only in the fifth
 * argument. The !! unwraps throw NullPointerException if the comparison or its graph data is null.
 */
package app.insights.ui

import android.graphics.Paint
import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class OutBetweenBallsToggleListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The test is for flags equal to exactly 0, not for the underline bit, so a label carrying
        // any other flag goes to the else branch.
        if (fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsPlayerBName).paintFlags == 0) {
            fragment.setOutBetweenBallsChart(
                fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenBalls),
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenBalls),
                fragment.getComparison()!!.outBetweenBallsGraphData!!.data,
                true,
                true,
                com.norvirex.fcl.R.string.out_between_balls_marker
            )
            // Assigning replaces every flag rather than adding one, so the next click sees a
            // nonzero value and takes the else branch.
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsPlayerBName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        } else {
            fragment.setOutBetweenBallsChart(
                fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenBalls),
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenBalls),
                fragment.getComparison()!!.outBetweenBallsGraphData!!.data,
                true,
                false,
                com.norvirex.fcl.R.string.out_between_balls_marker
            )
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenBallsPlayerBName).paintFlags = 0
        }
    }
}
