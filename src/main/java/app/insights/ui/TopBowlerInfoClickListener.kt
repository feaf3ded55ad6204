/*
 * Shows the top bowler graph's help text as a tooltip anchored to its info icon. topBowler and its
 * graphConfig must be loaded, or !! throws.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class TopBowlerInfoClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showTooltip(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoTopBowler), fragment.topBowler!!.graphConfig!!.helpText, 0)
    }
}
