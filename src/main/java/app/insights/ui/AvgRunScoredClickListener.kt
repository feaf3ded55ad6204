/*
 * Click handler that redraws the average-runs-scored bar chart: it looks up the chart, both
 * team-name labels and the arrow image in the fragment's view and passes them, with the fragment's
 * model, to setupAvgRunsChart.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

internal class AvgRunScoredClickListener ( private val fragment: AverageRunsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val chartAvgRunScored = fragment.requireView().findViewById<BarChart>(R.id.chartAvgRunScored)
        // averageRunsModel is force-unwrapped, so it must be loaded before the click; the second
        // flag is true only when team B's label has paint flags 0.
        fragment.setupAvgRunsChart(
            chartAvgRunScored,
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName),
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName),
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowAvgRunScored),
            fragment.averageRunsModel!!,
            true,
            fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName).paintFlags == 0,
            com.norvirex.fcl.R.string.avg_runs_marker
        )

    }

}
