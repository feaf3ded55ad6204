/*
 * On click, anchors a tooltip to the cached bowling-position info icon. The tooltip shows the help
 * text of the bowlingPosition config from the fragment's bowling insights.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

internal class BowlingInsightsInfoClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val v = fragment!!.findCachedViewById(R.id.ivInfoBowlingPosition) as SquaredImageView
        fragment!!.showTooltip(v, fragment!!.bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.helpText, 0)
    }
}
