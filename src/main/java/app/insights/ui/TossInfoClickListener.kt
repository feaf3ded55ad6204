/*
 * Shows the toss help text as a tooltip on the toss info icon; the team insights, its graph config
 * and its toss entry must all be non-null, or the click throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TossInfoClickListener internal constructor(private val fragment: TeamInsightsFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val anchorView =
            fragment.requireView().findViewById(R.id.ivInfoTossInsights) as SquaredImageView
        val message =
            fragment.teamInsights!!.insightsGraphConfigKt!!.tossInsights!!.helpText
        fragment.showTooltip(anchorView, message, 0)
    }
}
