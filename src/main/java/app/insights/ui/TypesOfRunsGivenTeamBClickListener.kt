/*
 * Handles a click for team B of the types-of-runs-given chart by passing the chart, both team name
 * labels and both team graph models to updateTypesOfRunsChart.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class TypesOfRunsGivenTeamBClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sixth argument is always true; the seventh is true only when the team B label has no
        // paint flags set, so the outcome depends on that label's current styling.
        fragment.updateTypesOfRunsChart(fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsGiven),
                fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsGivenTeamAName),
                fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsGivenTeamBName),
                fragment.teamAGraphModel,
                fragment.teamBGraphModel,
                true,
                fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsGivenTeamBName).paintFlags == 0,
                fragment.bowlingTypesOfRuns!!.graphConfig!!
        )
    }
}
