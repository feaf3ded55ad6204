/*
 * On click, looks up the cached extras info icon and passes it to showTooltip with the help text
 * from the extras graph config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

internal class AverageRunsExtrasInfoClickListener (private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val v = fragment!!.findCachedViewById(R.id.ivInfoExtras) as SquaredImageView
        fragment!!.showTooltip(v,fragment!!.extrasGraphData!!.graphConfig!!.helpText,0)
    }
}
