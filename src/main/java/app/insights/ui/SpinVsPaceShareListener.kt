/*
 * Shares the spin vs pace insights card on click. It resets the sharing flag, passes that card to
 * hideCard, and sets the share text and title from its graph config. Then it calls prepareShare
 * and shareInsights in that order.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class SpinVsPaceShareListener(val fragment: TournamentInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        TournamentInsightsFragment.setSharingInProgress(fragment, false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardSpinVsPace))

        TournamentInsightsFragment.shareTextMessage(
            fragment,
            fragment.tournamentInsights!!.spinVsPace!!.graphConfig!!.shareText
        )
        TournamentInsightsFragment.setShareTitle(
            fragment,
            fragment.tournamentInsights!!.spinVsPace!!.graphConfig!!.name
        )
        TournamentInsightsFragment.prepareShare(fragment)
        TournamentInsightsFragment.shareInsights(fragment)
    }

}
