/*
 * Handles a click on the average-runs-given section by calling the fragment's static chart setter
 * with the cached chart, both team labels, the arrow image and the fragment's model, choosing the
 * team from whether the team B label has any paint flags set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class AvgRunGivenClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Exactly 0 means no paint flag of any kind on the team B label, and only then is isTeamA
        // true.
        val isTeamA: Boolean =
            (fragment.findCachedView(R.id.tvAvgRunGivenTeamBName) as TextView).paintFlags == 0
        AverageRunsFragment.setAverageRunsChart(
            fragment,
            fragment.findCachedView(R.id.chartAvgRunGiven) as BarChart?,
            fragment.findCachedView(R.id.tvAvgRunGivenTeamAName) as TextView,
            fragment.findCachedView(R.id.tvAvgRunGivenTeamBName) as TextView,
            fragment.findCachedView(R.id.ivArrowAvgRunGiven) as SquaredImageView?,
            fragment.getAvgRunGivenModel()!!,
            true,
            isTeamA,
            com.norvirex.fcl.R.string.avg_runs_marker
        )

    }
}
