/*
 * Shows the current-form graph's help text in a tooltip on its info icon. lastMatches and its
 * graphConfig must be non-null by the time of the click.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class CurrentFormHelpClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val iv = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm)
        fragment.showToolTip(iv, fragment.lastMatches!!.graphConfig!!.helpText, 0)
    }
}
