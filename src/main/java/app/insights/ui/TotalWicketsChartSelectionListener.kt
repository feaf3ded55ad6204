/*
 * Mirrors a selected bar onto the total-runs and over-count bar charts of the bowling comparison,
 * so the same x and data set are highlighted in each.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class TotalWicketsChartSelectionListener(private val fragment: BowlingComparisonFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        // With false as the last argument, MPAndroidChart does not call the chart's own selection
        // listener. The mirrored highlight therefore sets off no further callbacks.
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(h.x, h.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartOverCount).highlightValue(h.x, h.dataSetIndex, false)
    }

    /**
     * Clearing the selection is not mirrored, so both charts keep their last highlight.
     */
    override fun onNothingSelected() {
    }
}
