/*
 * Redraws the bowling comparison types-of-runs chart on click, using the fragment's stored A and B
 * models.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TypesOfRunsClickListener(private val parent: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val typesOfRunsAModel = parent.typesOfRunsModelA
        val typesOfRunsBModel = parent.typesOfRunsModelB
        val checkPlayer = parent.requireView().findViewById<TextView>(
                R.id.tvTypesOfRunsPlayerAName).paintFlags == 0
        parent.bindTypesOfRunsChart(typesOfRunsAModel, typesOfRunsBModel, checkPlayer, true)
    }
}
