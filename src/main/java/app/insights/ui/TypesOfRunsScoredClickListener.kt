/*
 * Redraws the types-of-runs-scored chart on click, passing the chart view, both team name labels
 * and the fragment's stored A and B models.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TypesOfRunsScoredClickListener(private val parent: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        parent.bindTypesOfRunsChart(
                parent.requireView().findViewById(R.id.chartTypesOfRunsScored),
                parent.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamAName),
                parent.requireView().findViewById(R.id.tvTypesOfRunsScoredTeamBName),
                parent.typesOfRunsScoredModelA,
                parent.typesOfRunsScoredModelB,
                isTeamA = true,
                isFirst = parent.requireView().findViewById<TextView>(R.id.tvTypesOfRunsScoredTeamBName).paintFlags == 0,
                graphConfig = parent.typesOfRunsScored!!.graphConfig!!
        )
    }
}
