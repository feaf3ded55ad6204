package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingPlayingStyleClickListener(private val presenter: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setSelected(false)
        presenter.setSelectedFlag = false

        val set = presenter.requireView().findViewById<CardView>(R.id.cardplayingStyle)

        // comparison and its playing style graph config must be loaded first. Help text and name
        // are set before runShare and shareGraph.
        presenter.showCard(set)
        presenter.setHelpText = presenter.comparison!!.playingStyleGraphData!!.graphConfig!!.helpText
        presenter.setShotsLabel = presenter.comparison!!.playingStyleGraphData!!.graphConfig!!.name

        presenter.runShare()
        presenter.shareGraph()
    }
}
