/*
 * Shows the owner's playing-style help text as a tooltip anchored to the info icon, with 0L as the
 * last argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingComparisonPlayingStyleInfoClickListener(private val owner: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.showTooltip(owner.requireView().findViewById<SquaredImageView>(R.id.ivInfoPlayingStyle), owner.battingComparison!!.playingStyleGraphData!!.graphConfig!!.helpText, 0L)
    }
}
