/*
 * Shows the bowling statistics help text as a tooltip on the info icon. It throws if
 * bowlingComparison, statistics or graphConfig is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BowlingStatsInfoClickListener(private val host: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        val image = host.requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingStats)
        host.showTooltip(image, host.bowlingComparison!!.statistics!!.graphConfig!!.helpText, 0)
    }
}
