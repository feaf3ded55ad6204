/*
 * Shows the man-of-the-match help text from the fragment's team insights graph config as a tooltip
 * on the info icon, throwing if any link is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class ManOfTheMatchInfoClickListener(private val insightsFragment: TeamInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        insightsFragment.showTooltip(
            this.insightsFragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoManOfTheMatch),
            insightsFragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.helpText,
            0L
        )
    }

}
