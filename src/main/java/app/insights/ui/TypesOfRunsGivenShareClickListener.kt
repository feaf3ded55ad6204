/*
 * On click, clears the selection, shows the types-of-runs-given card, copies its graph config's
 * help text and name into the fragment, then runs the share and shares the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypesOfRunsGivenShareClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.setSelectedFlag = false

        val card = fragment.requireView().findViewById<CardView>(R.id.cardTypesOfRunsGiven)

        fragment.showCard(card)
        fragment.setHelpText = fragment.typesOfRuns!!.graphConfig!!.helpText
        fragment.setShotsLabel = fragment.typesOfRuns!!.graphConfig!!.name

        fragment.runShare()
        fragment.shareGraph()
    }
}
