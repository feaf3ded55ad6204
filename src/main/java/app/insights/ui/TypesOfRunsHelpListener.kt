/*
 * Anchors a tooltip at the types-of-runs info icon, with help text from the batting comparison's
 * graph config; battingComparison, typesOfRunsGraphData and graphConfig must all be non-null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TypesOfRunsHelpListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val anchorView = fragment.findCachedViewById(R.id.ivInfoTypeOfRuns) as SquaredImageView

        fragment.showTooltip(anchorView,
                fragment.battingComparison!!.typesOfRunsGraphData!!.graphConfig!!.helpText, 0L)

    }
}
