/*
 * Redraws the average-runs bar chart when clicked. It looks up the chart, both team-name labels
 * and the arrow icon in the fragment's view and passes them, with the fragment's averageRunsModel,
 * to AverageRunsFragment.setupChart.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class AvgRunsClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val lineChart = fragment.requireView().findViewById<BarChart>(R.id.chartAvgRunScored)
        val tvTeam1Title = fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName)
        val tvTeam2Title = fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamBName)
        val arrowIcon = fragment.requireView().findViewById<SquaredImageView>(R.id.ivArrowAvgRunScored)
        AverageRunsFragment.setupChart(
                fragment,
                lineChart,
                tvTeam1Title,
                tvTeam2Title,
                arrowIcon,
                fragment.averageRunsModel!!,
                fragment.requireView().findViewById<TextView>(R.id.tvAvgRunScoredTeamAName).paintFlags == 0,
                true,
                com.norvirex.fcl.R.string.avg_runs_marker
        )
    }
}
