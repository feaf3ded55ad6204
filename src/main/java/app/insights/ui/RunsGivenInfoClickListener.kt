/*
 * Shows the runs-given graph's help text as a tooltip anchored to its info icon, passing 0 where
 * the item listeners pass 2000. Every link from teamInsights to runsGivenGraph must be non-null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class RunsGivenInfoClickListener(private val fragment: TeamInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val ivInfo: SquaredImageView =
            fragment.requireView().findViewById(R.id.ivInfoTeamRunsGiven)
        fragment.showTooltip(
            ivInfo,
            fragment.teamInsights!!.insightsGraphConfigKt!!.runsGivenGraph!!.helpText,
            0
        )
    }
}
