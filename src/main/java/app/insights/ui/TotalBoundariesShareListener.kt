/*
 * Prepares the total-boundaries card for sharing: it clears the selected flag, hides the card, and
 * copies the boundaries graph config's share text and name into shareText and shareTitle. It then
 * shows share options and refreshes the share state.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TotalBoundariesShareListener(private val fragment: TournamentInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setSelectedFlag(false)
        val cardView = fragment.findCachedViewById(R.id.cardTotalBoundaries) as CardView
        fragment.hideView(cardView)
        fragment.shareText = fragment.tournamentInsights!!.totalBoundaries!!.graphConfig!!.shareText
        fragment.shareTitle = fragment.tournamentInsights!!.totalBoundaries!!.graphConfig!!.name
        fragment.showShareOptions()
        fragment.refreshShareState()
    }
}
