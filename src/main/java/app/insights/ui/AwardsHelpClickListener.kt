/*
 * On click, shows the awards help text from the comparison data's graph config as a tooltip on the
 * fragment's awards info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class AwardsHelpClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.findCachedViewById(R.id.ivInfoAwards) as SquaredImageView,
            fragment.battingComparison!!.awardsDetails!!.graphConfig!!.helpText, 0L)
    }
}
