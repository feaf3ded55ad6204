package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class ExtrasInfoClickListener(
    private val presenter: BowlingComparisonFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val view = presenter.requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras)
        // bowlingComparison and its extras graph config must be loaded before this click, or the
        // assertions throw.
        val helpText = presenter.bowlingComparison!!.extrasGraphData!!.graphConfig!!.helpText
        presenter.showTooltip(view, helpText, 0L)
    }
}
