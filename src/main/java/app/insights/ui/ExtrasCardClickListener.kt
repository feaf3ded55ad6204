package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

/**
 * Handles extras card selection and triggers the necessary UI updates
 * to switch the views to the extras card state.
 */
class ExtrasCardClickListener(
    private val fragment: BowlingComparisonFragment
) : View.OnClickListener {

    /**
     * The selection flag and extras state are cleared before the card is shown, and both refreshes
     * run only after the title and help text are set.
     */
    override fun onClick(v: View?) {
        fragment.setOverallInsightsSelected(false)
        
        fragment.updateExtrasState(false)
        
        val cardExtras = fragment.requireView().findViewById<CardView>(R.id.cardExtras)
        
        fragment.showCard(cardExtras)
        
        // Throws NullPointerException if the comparison, its extras graph data or its graph config
        // is null.
        fragment.setHelpText(fragment.getComparison()!!.extrasGraphData!!.graphConfig!!.helpText)
        
        fragment.setTitle(fragment.getComparison()!!.extrasGraphData!!.graphConfig!!.name)
        
        fragment.refreshExtras()
        
        fragment.refreshGraph()
    }
}
