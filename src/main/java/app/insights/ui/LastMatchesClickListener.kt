/*
 * On click, switches the tournament insights screen to the last-matches card. It resets that
 * card's state, shows it, copies share text and title from its graph config, then refreshes and
 * draws the chart.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

/**
 * Handles the click on the Last Matches card.
 *
 * @param fragment The parent [TournamentInsightsFragment] instance.
 */
class LastMatchesClickListener(
    private val fragment: TournamentInsightsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.updateLastMatchesState(false)
        val card = fragment.requireView().findViewById<CardView>(R.id.cardLastMatches)
        fragment.showCard(card)
        // Each !! throws if insights, last matches or their graph config are not loaded yet.
        fragment.setShareText(fragment.getInsights()!!.getLastMatches()!!.getGraphConfig()!!.shareText)
        fragment.setTitle(fragment.getInsights()!!.getLastMatches()!!.getGraphConfig()!!.name)
        fragment.refreshLastMatches()
        fragment.showLastMatchesChart()
    }
}
