/*
 * Opens the bowling current-form help tooltip on its info icon, filled with the last-matches
 * config's help text; a null insights object or config throws before anything shows.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class BowlingCurrentFormHelpClickListener(
    private  val fragment: BowlingInsightsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {

        val ivInfo = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm)
        fragment.showTooltip(
            view = ivInfo,
            message = fragment.bowlingInsights()!!.insightsGraphConfigKt
                .lastMatchesConfig()!!.helpText,
            gravity = 0
        )
    }
}
