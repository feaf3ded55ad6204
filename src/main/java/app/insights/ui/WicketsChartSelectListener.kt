/*
 * Mirrors a value selection into both the total wickets and over count bar charts of the bowling
 * comparison, highlighting the same x value and data set index in each.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class WicketsChartSelectListener(private val fragment: BowlingComparisonFragment) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        // Passing false makes highlightValue skip the selection listener, so the two charts do not
        // keep triggering each other.
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets).highlightValue(h.x, h.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartOverCount).highlightValue(h.x, h.dataSetIndex, false)
    }

    /**
     * Clearing a selection is ignored, so existing highlights stay.
     */
    override fun onNothingSelected() { }
}
