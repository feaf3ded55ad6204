/*
 * Redraws the types-of-runs graph for both players on click, passing true as the last flag only
 * when player B's name label has no paint flags set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TypesOfRunsPlayerClickListener(val owner: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.updateTypesOfRunsGraph(owner.playerAModel, owner.playerBModel, true, owner.requireView().findViewById<TextView>(R.id.tvTypesOfRunsPlayerBName).paintFlags == 0)
    }
}
