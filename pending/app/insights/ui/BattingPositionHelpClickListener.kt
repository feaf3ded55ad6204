/*
 * Handles a click on the batting-position info icon by showing that icon a tooltip with the help
 * text from the fragment's insights graph config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingPositionHelpClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.findCachedViewById(R.id.ivInfoBattingPosition) as SquaredImageView,
            fragment.battingInsights.insightsGraphConfigKt.battingPosition()!!.helpText, 0L)
    }
}
