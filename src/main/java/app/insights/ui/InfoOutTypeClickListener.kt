/*
 * Click handler that shows a tooltip on the out-type info icon, using the help text from the
 * batting comparison's out-type graph config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class InfoOutTypeClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoOutType), fragment.battingComparison!!.outTypeGraphData!!.graphConfig!!.helpText, 0L)
    }

}
