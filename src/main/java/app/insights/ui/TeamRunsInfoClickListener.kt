/*
 * Shows the team-runs-scored help text as a tooltip on its info icon. It throws if teamInsights,
 * its graph config or teamRunsScoredGraph is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TeamRunsInfoClickListener(private val host: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        val image = host.requireView().findViewById<SquaredImageView>(R.id.ivInfoTeamRunsScored)
        host.showTooltip(image, host.teamInsights!!.insightsGraphConfigKt!!.teamRunsScoredGraph!!.helpText, 0)
    }
}
