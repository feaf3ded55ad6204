/*
 * Collapses the insight data section of a FaceOffInsightsFragment. It clears expanded, resets the
 * insight data, and then redraws lnrInsightData.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.R

class InsightDataClickListener(private val insightsDataFragment: FaceOffInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        insightsDataFragment.expanded = false
        // The reset runs before the refresh, so the redraw sees both the reset data and the
        // collapsed state.
        insightsDataFragment.resetInsightData()
        val lnrInsightData = insightsDataFragment.requireView().findViewById<LinearLayout>(R.id.lnrInsightData)
        insightsDataFragment.refreshInsightLayout(lnrInsightData)
    }
}
