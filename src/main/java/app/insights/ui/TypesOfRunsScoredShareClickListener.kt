/*
 * Click handler that readies the types-of-runs-scored card for sharing. It clears the selection
 * flags and hides the card, takes the share text from the graph config's help text and the label
 * from its name, then loads and refreshes the charts.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypesOfRunsScoredShareClickListener(fragment: AverageRunsFragment?) :
    View.OnClickListener {
    val fragment: AverageRunsFragment?

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        fragment!!.setSelected(false)
        fragment.setSelectedFlag(false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRunsScored))
        fragment.setShareText(fragment.getRuns()!!.graphConfig!!.helpText)
        fragment.setShotsLabel(fragment.getRuns()!!.graphConfig!!.name)
        fragment.runInsightsLoad()
        fragment.refreshCharts()
    }
}
