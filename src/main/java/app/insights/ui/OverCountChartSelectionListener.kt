/*
 * Keeps the bowling comparison charts in step: when a bar is selected, the same x value and data
 * set index are highlighted on both the total runs and total wickets charts.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class OverCountChartSelectionListener(private val chartFragment: BowlingComparisonFragment) : OnChartValueSelectedListener {
    /**
     * Clearing a selection leaves the other charts' highlights as they are.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        val total = chartFragment.findCachedViewById(R.id.chartTotalRuns) as BarChart?
        total!!.highlightValue(h.x, h.dataSetIndex, false)

        val hundredWickets = chartFragment.findCachedViewById(R.id.chartTotalWickets) as BarChart?
        hundredWickets!!.highlightValue(h.x, h.dataSetIndex, false)
    }
}
