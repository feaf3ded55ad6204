/*
 * On click, shows the types-of-wickets help tooltip anchored on its info icon. Each link from
 * bowlingComparison to helpText must be non-null, or the click throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TypeOfWicketInfoClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val target = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfWicket)
        val helpText = fragment.bowlingComparison!!.typesOfWickets!!.graphConfig!!.helpText
        fragment.showHelpTooltip(target, helpText, 0)
    }
}
