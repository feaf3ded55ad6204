/*
 * Shows the team combination players' help text as a tooltip on its info icon. The chained !!
 * throws if the insights, the config or the players entry is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class TeamCombinationInfoClickListener(val fragment: TeamInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val target = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTeamCombination)
        fragment.showTooltip(target, fragment.teamInsights!!.insightsGraphConfigKt!!.players!!.helpText, 0)
    }
}
