/*
 * Shows the current-form help text as a tooltip on its info icon. The chained !! throws if the
 * comparison, the last matches or the graph config is null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class CurrentFormInfoClickListener(val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val target = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm)
        fragment.showTooltip(target, fragment.battingComparison!!.lastMatches!!.graphConfig!!.helpText, 0)
    }
}
