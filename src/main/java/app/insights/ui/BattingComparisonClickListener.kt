/*
 * Switches the batting comparison view to the current-form card. It clears both selection flags
 * and highlights that card, then sets share and title text from the last-matches graph config.
 * Last, it triggers the insights load and then the share action.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class BattingComparisonClickListener(
    private val fragment: BattingComparisonFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.setSelected(false)
        fragment.setSelectedFlag(false)
        fragment.highlightView(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm))
        fragment.setShareText(fragment.battingComparison()?.lastMatches?.graphConfig!!.helpText)
        fragment.setTitleText(fragment.battingComparison()?.lastMatches?.graphConfig!!.name)
        fragment.invokeRunInsightsLoad()
        fragment.invokeRunShareAction()
    }
}
