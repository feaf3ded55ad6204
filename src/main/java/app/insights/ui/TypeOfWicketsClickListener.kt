/*
 * Shares the type-of-wickets card of the bowling insights fragment. It clears the selection,
 * expands the card, sets the share and title text, then refreshes and shares the graph, in that
 * order.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment.Companion.setSelectedFlag
import com.norvirex.norvirex.insights.BowlingInsightsFragment.Companion.setShareText
import com.norvirex.norvirex.insights.BowlingInsightsFragment.Companion.setTitleText

internal class TypeOfWicketsClickListener(private val fragment: BowlingInsightsFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        //set selected flag
        fragment?.setSelected(false)
        setSelectedFlag(fragment,false)

        val layout = fragment.findCachedViewById(R.id.cardTypeOfWickets) as CardView
        fragment?.expandCard(layout)

        //set share text
        setShareText(fragment,fragment.bowlingInsights!!.insightsGraphConfigKt.typeOfWicketsGraphConfig()!!.shareText)
        setTitleText(fragment, fragment.bowlingInsights!!.insightsGraphConfigKt.typeOfWicketsGraphConfig()!!.name)

        fragment.refreshTypeOfWickets()
        fragment.shareTypeOfWickets()
    }
}
