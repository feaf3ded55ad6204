/*
 * Tapping shows the current-form config's help text as a tooltip anchored to the ivInfoCurrentForm
 * icon; a null currentForm config makes the tap throw.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingFormHelpClickListener(private val fragment: BattingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val anchor =
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm)
        val config = fragment.battingInsights.insightsGraphConfigKt.currentForm!!
        fragment.showTooltip(anchor, config.helpText, 0)
    }
}
