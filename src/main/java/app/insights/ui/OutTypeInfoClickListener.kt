/*
 * Shows the out-type help text from the batting insights graph config as a tooltip on the info
 * icon; a null out-type config throws on click.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class OutTypeInfoClickListener internal constructor(private val fragment: BattingInsightsFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val anchorView =
            fragment.requireView().findViewById(R.id.ivInfoOutType) as SquaredImageView
        val message =
            fragment.battingInsights.insightsGraphConfigKt.outType!!.helpText
        fragment.showTooltip(anchorView, message, 0)
    }
}
