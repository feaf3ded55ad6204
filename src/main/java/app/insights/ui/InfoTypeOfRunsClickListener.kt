/*
 * Shows the help text from the bowling comparison's types-of-runs graph config as a tooltip
 * anchored on the info icon. A null anywhere in that chain throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class InfoTypeOfRunsClickListener(
    private val fragment: BowlingComparisonFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val anchorView = fragment.findViewById<SquaredImageView>(R.id.ivInfoTypeOfRuns)
        fragment.showHelpTooltip(
            anchorView,
            fragment.bowlingComparison!!.typesOfRunsGraphData!!.graphConfig!!.helpText,
            0L
        )
    }
}
