/*
 * On click, shows a tooltip at the total boundaries info icon, using the lastMatches config's help
 * text and 0 as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TotalBoundariesInfoClickListener(private var fragment: TeamInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTotalBoundaries), fragment.teamInsights!!.insightsGraphConfigKt!!.lastMatches!!.helpText, 0)
    }
}
