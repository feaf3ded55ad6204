package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class HighlightsHelpClickListener(val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Requires the fragment's view and tournamentInsights highlights graphConfig to be loaded.
        // Any null among them throws NullPointerException.
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoHighlights),
                fragment.tournamentInsights!!.highlights!!.graphConfig!!.helpText, 0L)
    }
}
