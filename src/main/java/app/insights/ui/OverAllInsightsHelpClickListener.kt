/*
 * On click, shows the overall insights help text from the statistics' graph config as a tooltip on
 * the overall insights info icon.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class OverAllInsightsHelpClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.findCachedViewById(R.id.ivInfoOverAllInsights) as SquaredImageView,
            fragment.statistics!!.graphConfig!!.helpText, 0L)
    }
}
