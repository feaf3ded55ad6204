/*
 * Redraws the types-of-runs-given bar chart when team A's name is tapped. It gathers the chart,
 * both name labels, both teams' run models and the comparison graph config from the fragment, and
 * hands them all to populateTypesOfRuns.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class TypesOfRunsGivenTeamAClickListener(
    private val fragment: AverageRunsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {

        val chart =
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsGiven)

        val teamAName =
            fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsGivenTeamAName)

        val teamBName =
            fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsGivenTeamBName)

        val dataA = fragment.typeOfRunsModelA()
        val dataB = fragment.typeOfRunsModelB()

        // True only when team A's name label has no paint flags set. This is the same view as
        // teamAName, looked up again as a plain TextView.
        val isSelected =
            fragment.requireView().findViewById<android.widget.TextView>(R.id.tvTypesOfRunsGivenTeamAName)
                .paintFlags == 0

        val config = fragment.compareTypesOfRuns()?.graphConfig!!

        fragment.populateTypesOfRuns(
            chart = chart,
            teamAName = teamAName,
            teamBName = teamBName,
            dataA = dataA,
            dataB = dataB,
            isSelected = isSelected,
            isTypesOfRun = true,
            config = config
        )
    }
}
