/*
 * Keeps two bar charts in step: when a value is selected, the same x position and data set index
 * are highlighted on both the total-runs chart and the total-matches chart.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartSelectionListener(val fragment: BattingComparisonFragment):
    OnChartValueSelectedListener {
    override fun onNothingSelected() {

    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Passing false keeps highlightValue from calling selection listeners, so highlighting
        // does not re-enter this method.
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)!!.highlightValue(h.x, h.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalMatches)!!.highlightValue(h.x, h.dataSetIndex, false)
    }
}
