/*
 * Handles a click on the score-on-ground entry. It clears the selected flag and shows the card,
 * then sets the share text and title from the score-on-ground graph config. Last, it resets the
 * share state and redraws the score-on-ground view.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class ScoreOnGroundClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        TournamentInsightsFragment.setSelectedFlag(fragment, false)
        fragment.showCard(fragment.findCachedViewById(R.id.cardScoreOnGround) as CardView)
        TournamentInsightsFragment.setShareText(fragment, fragment.tournamentInsights!!.scoreOnGround!!.graphConfig!!.shareText)
        TournamentInsightsFragment.setTitle(fragment, fragment.tournamentInsights!!.scoreOnGround!!.graphConfig!!.name)
        TournamentInsightsFragment.resetShareState(fragment)
        TournamentInsightsFragment.updateScoreOnGroundView(fragment)
    }
}
