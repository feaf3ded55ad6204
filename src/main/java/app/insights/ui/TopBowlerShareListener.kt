/*
 * Prepares the top bowler card for sharing: it clears the fragment's selection flags, targets that
 * card, copies the graph config's help text and name, then runs the insights load and refreshes
 * the top bowler.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class TopBowlerShareListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        fragment.rootView = fragment.requireView().findViewById<CardView>(R.id.cardTopBowler)!!
        fragment.shareText = fragment.topBowler!!.graphConfig!!.helpText
        fragment.shotsLabel = fragment.topBowler!!.graphConfig!!.name
        fragment.runInsightsLoad()
        fragment.refreshTopBowler()
    }
}
