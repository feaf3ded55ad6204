/*
 * Toggles the out-between-runs bar chart between two drawing modes on each click, using the paint
 * flags of player A's name label as the stored toggle state. Both branches redraw through the
 * fragment with the same chart, arrow icon, data and marker string, changing only the first
 * boolean.
 */
package app.insights.ui

import android.graphics.Paint
import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.norvirex.fcl.R as FclR

class OutBetweenToggleListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Zero paint flags means the off state; any set flag, not only underline, counts as on.
        if (fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerAName).paintFlags == 0) {
            fragment.drawOutBetweenChart(
                fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenRuns),
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenRuns),
                fragment.battingComparison!!.outBetweenGraphData!!.data,
                true,
                true,
                FclR.string.out_between_runs_marker
            )
            // Assigning replaces all paint flags, so the next click sees a non-zero value and
            // takes the other branch.
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerAName).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
        } else {
            fragment.drawOutBetweenChart(
                fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenRuns),
                fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenRuns),
                fragment.battingComparison!!.outBetweenGraphData!!.data,
                false,
                true,
                FclR.string.out_between_runs_marker
            )
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerAName).paintFlags = 0
        }
    }
}
