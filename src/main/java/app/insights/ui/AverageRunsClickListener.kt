/*
 * Handles a tap by showing the average-runs-scored card, applying the help text and title from the
 * model's graph config, then resetting state and reloading the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class AverageRunsClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setLoading(false)
        fragment.setCardState(false)
        fragment.showCard(fragment.requireView().findViewById<CardView>(R.id.cardAvgRunScored)!!)
        // getModel() and its graphConfig must be non-null here, because the !! calls throw
        // otherwise.
        fragment.showHelpText(fragment.getModel()!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.getModel()!!.graphConfig!!.name)
        fragment.resetState()
        fragment.loadGraph()
    }
}
