/*
 * On a tap, shows a help tooltip anchored to the types-of-runs-scored info icon, with text from
 * teamTypesOfRunsScored's graph config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TypesOfRunsScoredInfoClickListener(
    private val fragment: AverageRunsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Looked up on each tap; the listener keeps no view reference, only the fragment.
        val anchorView = fragment.findViewById<SquaredImageView>(R.id.ivInfoTypesOfRunsScored)
        // Throws if tapped before teamTypesOfRunsScored and its graphConfig are loaded.
        fragment.showHelpTooltip(
            anchorView,
            fragment.teamTypesOfRunsScored!!.graphConfig!!.helpText,
            0L
        )
    }
}
