/*
 * Shows the top batsman help text as a tooltip on the ivInfoTopBatsman icon of an
 * AverageRunsFragment.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TopBatsmanInfoClickListener(private val topBatsmanFragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ivInfoTopBatsman = topBatsmanFragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTopBatsman)
        // Throws if topBatsman or its graphConfig is null.
        topBatsmanFragment.showTooltip(ivInfoTopBatsman,
                topBatsmanFragment.topBatsman!!.graphConfig!!.helpText,0)
    }
}
