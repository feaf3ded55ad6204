/*
 * Keeps the strike rate and total matches bar charts highlighting the same bar by copying each
 * selected highlight's x value and data set index onto both.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartHighlightSyncListener(private val fragment: BattingInsightsFragment) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Passing false stops highlightValue from calling the selection listener again, so the
        // copy cannot loop back here.
        fragment.requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(h.x, h.dataSetIndex, false)
        fragment.requireView().findViewById<BarChart>(R.id.chartTotalMatches).highlightValue(h.x, h.dataSetIndex, false)
    }

    override fun onNothingSelected() {
    }
}
