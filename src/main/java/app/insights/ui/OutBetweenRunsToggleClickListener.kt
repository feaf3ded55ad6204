/*
 * Toggles the fifth drawOutBetweenRuns argument for the out-between-runs bar chart of a
 * BattingComparisonFragment. The underline on player B's name label serves as the stored toggle
 * state.
 */
package app.insights.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class OutBetweenRunsToggleClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any nonzero paint flag, not only the underline, takes the else branch. For example, the
        // first click sees 0, redraws with true and sets UNDERLINE_TEXT_FLAG; the next click sees
        // that flag, redraws with false and resets the flags to 0.
        if (fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerBName).paintFlags == 0) {
            // getComparison() and its outBetweenGraphData must both be non-null, or the !! throws.
            fragment.drawOutBetweenRuns(fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenRuns),
                    fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenRuns),
                    fragment.getComparison()!!.outBetweenGraphData!!.data,
                    true,
                    true,
                    com.norvirex.fcl.R.string.out_between_runs_marker)
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerBName).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        } else {
            fragment.drawOutBetweenRuns(fragment.requireView().findViewById<BarChart>(R.id.chartOutBetweenRuns),
                    fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowOutBetweenRuns),
                    fragment.getComparison()!!.outBetweenGraphData!!.data,
                    true,
                    false,
                    com.norvirex.fcl.R.string.out_between_runs_marker)
            fragment.requireView().findViewById<TextView>(R.id.tvOutBetweenRunsPlayerBName).paintFlags = 0
        }
    }
}
