/*
 * Shares the type-of-runs-scored card as an image. It clears the selection flag, disables the runs
 * share control and scrolls to the card. It then loads the graph's share text and title, refreshes
 * the share buttons and finally triggers the image share.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class RunsScoredShareClickListener(private val owner: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        owner.isSelected = false
        owner.setRunsShareEnabled(false)

        val cardShareView = owner.requireView().findViewById<CardView>(R.id.cardTypeOfRunsScored)
        owner.scrollToCard(cardShareView)

        owner.shareText =
            owner.teamInsights!!.insightsGraphConfigKt!!.typeOfRunsScoredGraphData!!.shareText
        owner.shareTitle = owner.teamInsights!!.insightsGraphConfigKt!!.typeOfRunsScoredGraphData!!.name
        owner.updateShareButtons()
        owner.shareImage()
    }

}
