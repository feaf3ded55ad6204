/*
 * Shows the last-matches help text as a tooltip anchored on the info icon; any null link in the
 * fragment's insights chain throws, so the data must be loaded before the click.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class LastMatchesInfoClickListener internal constructor(private val fragment: TournamentInsightsFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val anchorView =
            fragment.requireView().findViewById(R.id.ivInfoLastMatches) as SquaredImageView
        val message =
            fragment.tournamentInsights!!.lastMatches!!.graphConfig!!.helpText
        fragment.showTooltip(anchorView, message, 0)
    }
}
