/*
 * On click, shows the top batsmen help text from the team insights graph config as a tooltip on
 * the top-three batsmen info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TopBatsmenHelpClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.findCachedViewById(R.id.ivInfoTop3Batsmen) as SquaredImageView,
            fragment.teamInsights!!.insightsGraphConfigKt!!.topBatsmen()!!.helpText, 0L)
    }
}
