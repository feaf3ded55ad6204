/*
 * Shares the bowling-position card of the bowling comparison fragment. It clears the selected
 * state, expands the card, sets the share and title text from the bowling-position graph config,
 * refreshes the graph and then shares it.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class BowlingComparisonPositionShareClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        //set selected flag
        fragment!!.setSelected(false)
        setSelectedFlag(fragment,false)

        val layout = fragment.findCachedViewById(R.id.cardBowlingPosition) as CardView
        fragment!!.expandCard(layout)


        //set share text
        setShareText(fragment,(fragment!!.comparison!!.bowlingPositionGraphData!!.graphConfig!!.helpText))
        setTitleText(fragment,fragment!!.comparison!!.bowlingPositionGraphData!!.graphConfig!!.name)

        fragment!!.refreshBowlingPosition()

        fragment!!.shareBowlingPosition()
    }
}
