/*
 * On click, shows the average-runs help text as a tooltip on the info icon; the !! chain throws if
 * the model or its graph config is still null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class AverageRunsHelpClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivInfo = fragment.findCachedViewById(R.id.ivInfoAvgRunScored) as SquaredImageView?
        fragment.showHelpTooltip(ivInfo!!, fragment.averageRunsModel!!.graphConfig!!.helpText, 0L)
    }
}
