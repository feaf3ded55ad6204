/*
 * Shows the top-three-bowlers help text as a tooltip on its info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TeamTop3BowlerInfoClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tooltip is anchored to ivInfoTop3Bowler. The teamInsights, insightsGraphConfigKt and
        // topBowlers values must all be non-null.
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTop3Bowler), fragment.teamInsights!!.insightsGraphConfigKt!!.topBowlers!!.helpText, 0L)
    }
}
