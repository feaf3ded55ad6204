/*
 * Prepares the player-of-the-match card for sharing: it clears both selection flags, hides the
 * card, and sets shareText from the team insights' graph config, which must be non-null all the
 * way down. Then it shows share options and refreshes the share state.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class PlayerOfTheMatchShareListener(private val fragment: TeamInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        val cardView = fragment.findCachedViewById(R.id.cardPlayerOfTheMatch) as CardView
        fragment.hideView(cardView)
        fragment.shareText = fragment.teamInsights!!.insightsGraphConfigKt!!.graphConfig!!.shareText

        fragment.showShareOptions()
        fragment.refreshShareState()
    }
}
