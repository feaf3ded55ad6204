/*
 * Redraws the types-of-runs graph on click from both of the fragment's stored graphs, passing a
 * fixed true plus whether the player-A name label has no paint flags.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph

class BattingTypesOfRunsPlayerAClickListener(private val fragment: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val graphA: BatsmanTypeOfRunsGraph? = fragment.graphA
        val graphB: BatsmanTypeOfRunsGraph? = fragment.graphB
        // The comparison is true only when the label has no paint flag set at all; any single flag
        // makes it false.
        fragment.drawTypesOfRunsGraph(graphA, graphB, fragment.requireView().findViewById<TextView>(R.id.tvTypesOfRunsPlayerAName).paintFlags == 0, true)
    }
}
