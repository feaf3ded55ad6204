package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment

/**
 * On click, shows the type-of-wicket help text as a tooltip on its info icon.
 */
class WicketHelpClickListener(val fragment: BowlingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, and the tooltip always anchors to this icon.
        val v = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTypeOfWicket);
        // Both bowlingInsights and typesOfWicket must be loaded, or the !! throws.
        val info = fragment.bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!;
        fragment.showTooltip(v, info.helpText, 0);
    }
}
