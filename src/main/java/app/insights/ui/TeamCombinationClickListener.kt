/*
 * On click, switches the team insights screen to the team combination card. It clears the
 * combination selection and state, shows the card, takes share text and title from the insights
 * graph config, then refreshes the combination views and their data.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

/**
 * Handles the click on the Team Combination card.
 *
 * @param fragment The parent [TeamInsightsFragment] instance.
 */
class TeamCombinationClickListener(
    private val fragment: TeamInsightsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setTeamCombinationSelected(false)
        fragment.updateCombinationState(false)
        val card = fragment.requireView().findViewById<CardView>(R.id.cardTeamCombination)
        fragment.showCard(card)
        // These !! calls throw if insights or its graph config are not loaded yet.
        fragment.setShareText(fragment.getInsights()!!.getInsightsGraphConfigKt()!!.getGraphConfig()!!.shareText)
        fragment.setTitle(fragment.getInsights()!!.getInsightsGraphConfigKt()!!.getGraphConfig()!!.name)
        fragment.refreshCombination()
        fragment.refreshTeamCombinations()
    }
}
