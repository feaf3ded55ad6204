/*
 * Shows the current form help text from lastMatches' graph config as a tooltip on the
 * ivInfoCurrentForm icon, passing 0L as the last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class CurrentFormInfoClick(val owner: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.showTooltip(
            owner.findCachedViewById(R.id.ivInfoCurrentForm) as SquaredImageView,
            owner.bowlingComparison!!.lastMatches!!.graphConfig!!.helpText,
            0L
        )
    }
}
