/*
 * Shows the team overall-insights help tooltip on its info icon, using the overall insights
 * config's help text; a null insights object, config holder or config throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TeamOverallHelpClickListener(
    private  val fragment: TeamInsightsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val ivInfo = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTeamOverAllInsights)
        fragment.showTooltip(
            ivInfo,
            fragment.teamInsights()!!.insightsGraphConfigKt!!.overAllInsightsConfig()!!.helpText,
            0
        )
    }
}
