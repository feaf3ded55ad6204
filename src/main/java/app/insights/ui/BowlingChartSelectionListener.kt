/*
 * Keeps two bar charts of a BowlingInsightsFragment in step. Selecting a value highlights the same
 * x position and data set in both chartTotalWickets and chartOverCount.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BowlingChartSelectionListener(private val fragment: BowlingInsightsFragment) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        val chartTotalWickets = fragment.requireView().findViewById(R.id.chartTotalWickets) as BarChart
        // Passing false stops highlightValue from notifying listeners, so this listener is not
        // called again by its own highlight.
        chartTotalWickets.highlightValue(h.x, h.dataSetIndex, false)

        val chartOverCount = fragment.requireView().findViewById(R.id.chartOverCount) as BarChart
        chartOverCount.highlightValue(h.x, h.dataSetIndex, false)
    }

    override fun onNothingSelected() {

    }
}
