/*
 * Shows a tooltip on the batting badges info icon with the help text from the comparison's badges
 * graph config and zero margin; a null anywhere in that chain throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingBadgesHelpListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showTooltip(
            view = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoBattingBadges),
            message = fragment.battingComparison!!.badgesData!!.graphConfig!!.helpText,
            margin = 0
        )
    }
}
