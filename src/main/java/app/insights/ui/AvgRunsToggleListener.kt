/*
 * Click handler that redraws the average-runs bar chart of an AverageRunsFragment. It finds the
 * chart, both team name labels and the arrow image in the fragment's view, then passes them with
 * the fragment's model to setupAvgRunsChart.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class AvgRunsToggleListener(val owner: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val chart = owner.requireView().findViewById<BarChart>(R.id.chartAvgRunGiven)
        val teamAView = owner.requireView().findViewById<TextView>(R.id.tvAvgRunGivenTeamAName)
        val teamBView = owner.requireView().findViewById<TextView>(R.id.tvAvgRunGivenTeamBName)
        val ivArrow = owner.requireView().findViewById<SquaredImageView>(R.id.ivArrowAvgRunGiven)

        val model = owner.getAvgRunGivenModel()!!
        // isFilled is true only when the team A label has no paint flags set; it is passed on as
        // is, together with the constant true and the marker string.
        val isFilled = owner.requireView().findViewById<TextView>(R.id.tvAvgRunGivenTeamAName).paintFlags == 0
        AverageRunsFragment.setupAvgRunsChart(owner,
            chart,
            teamAView,
            teamBView,
            ivArrow,
            model,
            isFilled,
            true,
            com.norvirex.fcl.R.string.avg_runs_marker
        )
    }
}
