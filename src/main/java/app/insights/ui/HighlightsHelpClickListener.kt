package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class HighlightsHelpClickListener(val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Requires the fragment's view and tournamentInsights highlights graphConfig to be loaded.
        // The click is ignored until the graphConfig has loaded.
        val graphConfig = fragment.tournamentInsights?.highlights?.graphConfig ?: return
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoHighlights),
                graphConfig.helpText, 0L)
    }
}
