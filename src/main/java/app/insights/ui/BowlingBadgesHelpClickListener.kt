/*
 * Shows the help text from the fragment's bowling comparison badge graph config as a tooltip
 * anchored to the bowling badges info icon when clicked.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BowlingBadgesHelpClickListener(
    private val fragment: BowlingComparisonFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val anchorView: SquaredImageView =
            fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoBowlingBadges)

        // Each link in this chain must be non-null by click time, or the click throws.
        val helpText: String =
            fragment.bowlingComparison!!
                .badgesData!!
                .graphConfig!!
                .helpText

        fragment.showTooltip(anchorView, helpText, 0L)
    }
}
