/*
 * Shares the extras card of the tournament insights fragment. It uses the extras graph config's
 * shareText and name as the share and title text, then refreshes and shares the tournament extras
 * graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class TournamentExtrasClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        setSelectedFlag(fragment, false)
        val layout = fragment.findCachedViewById(R.id.cardExtras) as CardView
        fragment.expandCard(layout)
        setShareText(fragment,fragment.tournamentInsights!!.extras!!.graphConfig!!.shareText)
        setTitleText(fragment,fragment.tournamentInsights!!.extras!!.graphConfig!!.name)
        fragment.refreshTournamentExtras()
        fragment.shareTournamentExtras()
    }
}
