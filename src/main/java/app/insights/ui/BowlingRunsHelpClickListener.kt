/*
 * When clicked, shows the help text for the types-of-runs graph in a tooltip on its info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingRunsHelpClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val iv = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfRuns)
        // bowlingInsights and its typesOfRuns config must be loaded before the click. If either is
        // null, the call throws.
        fragment.showToolTip(iv, fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.helpText, 0)
    }
}
