/*
 * Expands the insight data section of a FaceOffInsightsFragment by setting expanded and redrawing
 * lnrInsightData.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.R

class InsightDataShowClickListener(private val insightsDataFragment: FaceOffInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Unlike the collapse listener, this one does not reset the data before the redraw.
        insightsDataFragment.expanded = true
        val lnrInsightData = insightsDataFragment.requireView().findViewById<LinearLayout>(R.id.lnrInsightData)
        insightsDataFragment.refreshInsightLayout(lnrInsightData)
    }
}
