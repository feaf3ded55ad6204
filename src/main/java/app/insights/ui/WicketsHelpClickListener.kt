/*
 * On click, finds ivInfoTypeOfWickets in the TournamentInsightsFragment's view and shows the
 * types-of-wickets help text as a tooltip anchored to it. It throws if there is no view or if any
 * step in the chain is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class WicketsHelpClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val ivInfoTypeOfWickets = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfWickets)
        val helpText = fragment.tournamentInsights!!.typesOfWickets!!.graphConfig!!.helpText
        fragment.showToolTip(ivInfoTypeOfWickets, helpText, 0)
    }
}
