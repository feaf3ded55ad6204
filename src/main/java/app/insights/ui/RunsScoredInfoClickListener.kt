/*
 * Shows the type-of-runs-scored graph's help text as a tooltip on its info icon when tapped in
 * TeamInsightsFragment.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class RunsScoredInfoClickListener(private val owner: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivInfoTypeOfRunsScored =
            owner.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfRunsScored)

        // teamInsights and its graph config must be loaded; each !! throws otherwise.
        owner.showTooltip(
            ivInfoTypeOfRunsScored,
            owner.teamInsights!!.insightsGraphConfigKt!!.typeOfRunsScoredGraphData!!.helpText, 0
        )
    }

}
