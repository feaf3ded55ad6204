/*
 * Shows the statistics graph's help text as a tooltip on the stats info icon when tapped;
 * statistics and its graphConfig must be loaded.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class StatsInfoClickListener(private val owner: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivInfoStats = owner.requireView().findViewById<SquaredImageView>(R.id.ivInfoStats)
        owner.showTooltip(ivInfoStats, owner.statistics!!.graphConfig!!.helpText, 0)
    }

}
