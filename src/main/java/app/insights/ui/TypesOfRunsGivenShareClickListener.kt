package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TypesOfRunsGivenShareClickListener(private val presenter: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setSelected(false)
        presenter.setSelectedFlag = false

        val set = presenter.requireView().findViewById<CardView>(R.id.cardTypesOfRunsGiven)

        // typesOfRuns and its graphConfig must be loaded first. Help text and name are set before
        // runShare and shareGraph.
        presenter.showCard(set)
        presenter.setHelpText = presenter.typesOfRuns!!.graphConfig!!.helpText
        presenter.setShotsLabel = presenter.typesOfRuns!!.graphConfig!!.name

        presenter.runShare()
        presenter.shareGraph()
    }
}
