/*
 * On click, shows the type-of-wicket help text as a tooltip on its info icon; throws if the
 * comparison or its graph data is still null.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class OutTypeHelpClickListener(private val fragment: FieldingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ivInfo = fragment.findCachedViewById(R.id.ivInfoTypeOfWicket) as SquaredImageView?
        fragment.showHelpTooltip(ivInfo!!, fragment.fieldingComparison!!.outTypeGraphData!!.graphConfig!!.helpText, 0L)
    }
}
