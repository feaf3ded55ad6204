/*
 * On click, shows the extras graph's help text as a tooltip anchored to the extras info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class ExtrasInfoClickListener(
    private val fragment: BowlingComparisonFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val view = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras)
        // Throws if bowlingComparison, its extras graph data or its config is null.
        val helpText = fragment.bowlingComparison!!.extrasGraphData!!.graphConfig!!.helpText
        fragment.showTooltip(view, helpText, 0L)
    }
}
