/*
 * On click, shows the team insights graph config's help text as a tooltip anchored to the
 * types-of-runs-given info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class RunsGivenHelpClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val anchorView: SquaredImageView = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfRunsGiven)
        // Requires team insights and its graph config to be loaded; a null throws.
        val helpText: String = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.helpText

        fragment.showTooltip(anchorView, helpText, 0L)
    }
}
