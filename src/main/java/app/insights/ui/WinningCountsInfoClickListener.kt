/*
 * Shows the winning-counts help text as a tooltip on the info icon; the insights, winning counts
 * and graph config must all be loaded, or a !! throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class WinningCountsInfoClickListener(private val fragment: TournamentInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showToolTip(
            fragment.findCachedView(R.id.ivInfoWinningCount) as SquaredImageView,
            fragment.getTournamentInsights()!!.winningCounts!!.graphConfig!!.helpText,
            0L
        )
    }
}
