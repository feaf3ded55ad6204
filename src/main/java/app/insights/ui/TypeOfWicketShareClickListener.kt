/*
 * Click handler for the type-of-wicket card: it collapses and hides the card, shows the out-type
 * graph's help text, and refreshes the chart without setting a title.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class TypeOfWicketShareClickListener(private val fragment: FieldingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setCardExpanded(false)
        fragment.setHelpVisible(false)
        fragment.hideView(fragment.requireView().findViewById<CardView>(R.id.cardTypeOfWicket))

        // The !! chain throws if outTypeGraphData or its config is missing.
        fragment.showHelpText(fragment.comparison!!.outTypeGraphData!!.graphConfig!!.helpText)
        fragment.hideHelp()
        fragment.refreshTypeOfWicket()
    }
}
