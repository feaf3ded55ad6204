/*
 * On click, anchors a tooltip at the types-of-runs info icon showing that graph's help text;
 * typesOfRuns must be non-null or the !! throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class BattingTypesOfRunsHelpListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val anchorView = fragment.findCachedViewById(R.id.ivInfoTypeOfRuns) as SquaredImageView

        fragment.showTooltip(anchorView,
                fragment.battingInsights.insightsGraphConfigKt.typesOfRuns!!.helpText, 0L)

    }
}
