/*
 * Keeps the total-runs and strike-rate bar charts in step: a bar selected in one chart gets the
 * same x value and data set highlighted in both. Only the Highlight is used, not the Entry.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class BarChartValueListener(private val fragment: BattingComparisonFragment) : OnChartValueSelectedListener {

    override fun onNothingSelected() {
        // nothing selected
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        val barChartTotalRuns = fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
        // Passing false stops highlightValue from calling back into the selection listener, so
        // this call cannot re-enter onValueSelected even when this listener is attached to these
        // charts.
        barChartTotalRuns.highlightValue(h.x, h.dataSetIndex, false)
        val barChartStrikeRate = fragment.requireView().findViewById<BarChart>(R.id.chartStrikeRate)
        barChartStrikeRate.highlightValue(h.x, h.dataSetIndex, false)
    }
}
