/*
 * On click, shows the wickets-in-innings help text as a tooltip anchored to the wickets info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingWicketsHelpClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val helpView = (fragment.findCachedViewById(R.id.ivInfoWickets) as SquaredImageView?)!!
        // Throws if the insights have not loaded yet or carry no wicketsInInnings config.
        val config = fragment.bowlingInsights!!.insightsGraphConfigKt.wicketsInInnings!!
        fragment.showHelpTooltip(helpView, config.helpText, 0L)
    }
}
