/*
 * Click handler that readies the tournament winning-count card for sharing. It clears the selected
 * flag and hides the card, copies the winning-counts graph config's share text and name into the
 * fragment, then shares and updates share state.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TournamentShareClickListener(fragment: TournamentInsightsFragment?) :
    View.OnClickListener {
    val fragment: TournamentInsightsFragment?

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        fragment!!.setSelectedFlag(false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardWinningCount))
        fragment.setShareText(fragment.getTournamentInsights()!!.winningCounts!!.graphConfig!!.shareText)
        fragment.setGraphName(fragment.getTournamentInsights()!!.winningCounts!!.graphConfig!!.name)
        fragment.shareInsights()
        fragment.updateShareState()
    }
}
