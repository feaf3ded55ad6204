/*
 * Collapses the insights of a PlayerInsightsFragment. It clears the selection, hides the insights,
 * then refreshes the lnrInsightData layout, in that order.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.R

class HideInsightsClickListener(private val fragment: PlayerInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setSelected(false)
        fragment.hideInsights()
        fragment.updateInsightLayout(fragment.requireView().findViewById<LinearLayout>(R.id.lnrInsightData))
    }
}
