/*
 * Shows the tournament's total-boundaries help text as a tooltip.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TournamentBoundariesInfoClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tooltip is anchored to ivInfoTotalBoundaries. The tournamentInsights,
        // totalBoundaries and graphConfig values must be non-null, or this throws.
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTotalBoundaries), fragment.tournamentInsights!!.totalBoundaries!!.graphConfig!!.helpText, 0L)
    }
}
