/*
 * Click handler that hides the share icons, shows the highlights card, copies the highlights
 * config's share text and name, then starts sharing and publishes the highlights.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TournamentHighlightsClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.isShareIconsVisible = false
        fragment.showView(fragment.requireView().findViewById<CardView>(R.id.cardHighlights))
        // tournamentInsights, its highlights and their graphConfig must all be non-null.
        fragment.shareText = fragment.tournamentInsights!!.highlights!!.graphConfig!!.shareText
        fragment.shareTitle = fragment.tournamentInsights!!.highlights!!.graphConfig!!.name

        fragment.startShare()
        fragment.publishHighlights()
    }
}
