/*
 * Redraws the types-of-runs comparison for player B by passing both graphs to updateTypesOfRuns
 * with community data turned on. fromHome is true only when the player B name label has no paint
 * flags; an underlined label, for example, has nonzero paintFlags and gives false.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class TypesOfRunsPlayerBClick(val owner: BattingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val gr = owner.typeOfRunsGraph
        val grB = owner.typeOfRunsGraphB
        owner.updateTypesOfRuns(
            gr,
            grB,
            showCommunityData = true,
            fromHome = (owner.findCachedViewById(R.id.tvTypesOfRunsPlayerBName) as TextView).paintFlags == 0
        )
    }

}
