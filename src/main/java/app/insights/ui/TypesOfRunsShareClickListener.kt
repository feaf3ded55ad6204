/*
 * Click handler that readies the bowling comparison's types-of-runs card for sharing. It clears
 * both selection flags and hides the card, sets the share text from the graph config's help text
 * and the label from its name, then starts loading and updates the share icons.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypesOfRunsShareClickListener(fragment: BowlingComparisonFragment?) :
    View.OnClickListener {
    val fragment: BowlingComparisonFragment?

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        fragment!!.setSelected(false)
        fragment.setSelectedFlag(false)
        fragment.hideCard(fragment.requireView().findViewById<CardView>(R.id.cardTypeOfRuns))
        fragment.setShareText(fragment.getComparison()!!.typesOfRunsGraphData!!.graphConfig!!.helpText)
        fragment.setShotsLabel(fragment.getComparison()!!.typesOfRunsGraphData!!.graphConfig!!.name)
        fragment.runInsightsLoad()
        fragment.updateShareIcons()
    }
}
