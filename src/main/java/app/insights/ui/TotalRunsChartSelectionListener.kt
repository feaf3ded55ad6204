/*
 * Mirrors a selected bar onto the total runs and strike rate bar charts at the same x value and
 * data set index.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class TotalRunsChartSelectionListener(private val fragment: BattingInsightsFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        val totalRunsChart = fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
        // Passing false keeps highlightValue from calling selection listeners, so re-highlighting
        // cannot trigger this method again.
        totalRunsChart.highlightValue(h.x, h.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(h.x, h.dataSetIndex, false)
    }

    /**
     * Clearing the selection leaves any existing highlights on both charts unchanged.
     */
    override fun onNothingSelected() {

    }
}
