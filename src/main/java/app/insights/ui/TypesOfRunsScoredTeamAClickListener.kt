/*
 * Click handler that shares the types-of-runs bar chart together with both team name views, both
 * type-of-runs models and the runs comparison config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

class TypesOfRunsScoredTeamAClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The sixth argument is true only when team A's name view has paintFlags of 0, meaning no
        // paint flags are set. The seventh argument is always true.
        fragment.shareTypesOfRunsChart(fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsScored), fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsScoredTeamAName), fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsScoredTeamBName), fragment.typeOfRunsModelA, fragment.typeOfRunsModelB, fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsScoredTeamAName).paintFlags == 0, true, fragment.runsComparison!!.graphConfig!!)
    }

}
