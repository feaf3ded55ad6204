/*
 * Handles a click for the position-wise wickets card: it hides the share icons and the filter,
 * hands the card to hideView, stores that graph's share text and title on the fragment, then loads
 * and shows the wickets graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

class PositionWiseWicketsShareClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setShareIconsVisible(false)
        BowlingInsightsFragment.setFilterVisible(fragment, false)
        val cardWickets = fragment.requireView().findViewById<CardView>(R.id.cardPositionWiseWickets)
        fragment.hideView(cardWickets!!)

        // insights and its positionWiseWickets config must both be non-null here, or the click
        // throws.
        BowlingInsightsFragment.setShareText(fragment, fragment.insights!!.insightsGraphConfigKt.positionWiseWickets!!.shareText)
        BowlingInsightsFragment.setShareTitle(fragment, fragment.insights!!.insightsGraphConfigKt.positionWiseWickets!!.name)
        BowlingInsightsFragment.loadPositionWiseWickets(fragment)
        BowlingInsightsFragment.showWicketsGraph(fragment)
    }
}
