/*
 * Shows the team's types-of-runs-given help text as a tooltip on its info icon. The
 * teamTypesOfRunsGiven and graphConfig !! reads throw if either is unset.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TypesOfRunsGivenInfoClickListener(private val owner: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.showTooltip(owner.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypesOfRunsGiven),
                owner.teamTypesOfRunsGiven!!.graphConfig!!.helpText, 0L)
    }
}
