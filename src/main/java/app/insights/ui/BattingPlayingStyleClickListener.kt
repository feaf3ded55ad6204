/*
 * On click, clears the fragment's selection, shows the playing-style card, copies that graph's
 * help text and name into the fragment, then runs the share and shares the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingPlayingStyleClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.setSelectedFlag = false

        val card = fragment.requireView().findViewById<CardView>(R.id.cardplayingStyle)

        fragment.showCard(card)
        // Any null link in comparison, its graph data or its config throws here.
        fragment.setHelpText = fragment.comparison!!.playingStyleGraphData!!.graphConfig!!.helpText
        fragment.setShotsLabel = fragment.comparison!!.playingStyleGraphData!!.graphConfig!!.name

        fragment.runShare()
        fragment.shareGraph()
    }
}
