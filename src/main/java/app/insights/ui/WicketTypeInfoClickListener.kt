/*
 * Switches the bowling comparison to the types-of-wickets help view: hides the wicket card, resets
 * the filter, expands the help card, fills help text and title, then refreshes and updates the
 * wicket chart.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class WicketTypeInfoClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {


    override fun onClick(v: View) {

        fragment.setWicketCardVisible(false)
        fragment.resetWicketFilter( false)
        val helpView = fragment.requireView().findViewById<CardView>(R.id.cardTypeOfWicket)
        fragment.expandView(helpView)
        // comparison, typesOfWickets and graphConfig are all force-unwrapped, so the comparison
        // data must be loaded first.
        fragment.setHelpText(fragment.comparison!!.typesOfWickets!!.graphConfig!!.helpText)
        fragment.setTitle(fragment.comparison!!.typesOfWickets!!.graphConfig!!.name)
        fragment.refreshWicketChart()
        fragment.updateWicketChart()
    }

}
