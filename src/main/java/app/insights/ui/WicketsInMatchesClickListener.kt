/*
 * Click handler that opens the wickets-in-matches graph. It clears the fragment's wickets expanded
 * and loading flags, expands that card and shows the graph's help text and name. It then refreshes
 * and shows the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class WicketsInMatchesClickListener(val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isWicketsExpanded = false
        fragment.isWicketsLoading = false
        fragment.expandCard(fragment.requireView().findViewById<CardView>(R.id.cardWicketsInMatches))
        fragment.setHelpText(fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!.helpText)
        fragment.setGraphName(fragment.comparison!!.wicketMatchInfoGraphGraphData!!.graphConfig!!.name)
        fragment.refreshGraph()
        fragment.showGraph()
    }
}
