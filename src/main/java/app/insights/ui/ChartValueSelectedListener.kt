/*
 * Keeps the runs and wickets bar charts in step: selecting a bar highlights the same x value and
 * data set index in both charts.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartValueSelectedListener(val fragment: BowlingInsightsFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // The false argument means these highlight calls do not notify the chart's value-selected
        // listener.
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(highlight.x, highlight.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets).highlightValue(highlight.x, highlight.dataSetIndex, false)
    }

    /**
     * Clearing a selection leaves both charts' highlights unchanged.
     */
    override fun onNothingSelected() {}
}
