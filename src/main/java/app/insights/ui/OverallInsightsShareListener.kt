/*
 * Switches the overall-insights card into sharing: it clears both selection flags, hides the card,
 * copies the graph config's help text and name into the share fields, then shows share options.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class OverallInsightsShareListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.isSelected = false
        fragment.setSelectedFlag(false)
        val cardView = fragment.findCachedViewById(R.id.cardOverAllInsights) as CardView
        fragment.hideView(cardView)
        // statistics and graphConfig must both be non-null here, or the !! throws.
        fragment.shareText = fragment.statistics!!.graphConfig!!.helpText
        fragment.shareTitle = fragment.statistics!!.graphConfig!!.name
        fragment.showShareOptions()
        fragment.refreshShareState()
    }
}
