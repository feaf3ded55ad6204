/*
 * On click, sets the fielding comparison fragment's matches state to false and expands its matches
 * card. It then shows the matches help text, refreshes the layout and calls showOthers.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class MatchesCardClickListener(val fragment: FieldingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setMatchesExpanded(false)
        fragment.updateMatchesCard(false)
        var cardMatches = fragment.requireView().findViewById<CardView>(R.id.cardMatches)
        fragment.expandCard(cardMatches)
        fragment.showHelp(fragment.comparison!!.matches!!.graphConfig!!.helpText)
        fragment.refreshLayout()
        fragment.showOthers()
    }
}
