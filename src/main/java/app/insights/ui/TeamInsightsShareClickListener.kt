package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TeamInsightsShareClickListener(private val presenter: TeamInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setSelected(false)
        presenter.setSelectedFlag = false

        val set = presenter.requireView().findViewById<CardView>(R.id.cardTossInsights)

        // teamInsights and its toss graph config must be loaded before this click, or the non-null
        // assertions throw.
        presenter.showCard(set)
        presenter.setShareText = presenter.teamInsights!!.insightsGraphConfigKt!!.tossInsightsGraphConfig()!!.shareText
        presenter.setShotsLabel = presenter.teamInsights!!.insightsGraphConfigKt!!.tossInsightsGraphConfig()!!.name

        presenter.runShare()
        presenter.shareGraph()
    }
}
