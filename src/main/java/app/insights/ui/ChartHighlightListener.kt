/*
 * Mirrors a bar selection across the runs and matches charts of the batting insights by
 * highlighting the same x value and data set index on both.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class ChartHighlightListener(private val owner: BattingInsightsFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        val chartTotalRuns = owner.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
        // Passing false stops highlightValue from calling the selection listener, so highlighting
        // here does not re-enter onValueSelected.
        chartTotalRuns!!.highlightValue(h.x, h.dataSetIndex, false)
        val chartTotalMatch = owner.requireView().findViewById<BarChart>(R.id.chartTotalMatches)
        chartTotalMatch!!.highlightValue(h.x, h.dataSetIndex, false)
    }

    override fun onNothingSelected() {
    }

}
