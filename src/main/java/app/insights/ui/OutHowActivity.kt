package app.insights.ui

import android.os.Bundle
import app.main.common.utils.AppConstants
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OutBetweenGraph

/**
 * The out between runs and out between balls cards of a player's batting insights on a screen of
 * their own: the outs at each score or balls faced, from the card's graph handed over as JSON in
 * the AppConstants.OUT_BETWEEN extra; "is_from" names the card ("out_between" or "out_between_balls").
 */
class OutHowActivity : InsightsCardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_card_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val balls = intent.getStringExtra("is_from") == "out_between_balls"
        title = getString(if (balls) R.string.out_between_balls else R.string.out_between_runs)
        val graphs = rows<OutBetweenGraph>(AppConstants.OUT_BETWEEN)
        if (graphs.isEmpty()) {
            showNoData()
            return
        }
        // One bar per score (or balls faced), the outs of all its rows (innings, bowling types) added up.
        val entries = ArrayList<BarEntry>()
        for ((at, rows) in graphs.groupBy { if (balls) it.balls else it.runs }.toSortedMap()) {
            entries.add(BarEntry(at.toFloat(), rows.sumBy { it.outCount }.toFloat()))
        }
        val chart = findViewById<BarChart>(R.id.chartCardDetail)
        chart.description.isEnabled = false
        chart.data = BarData(BarDataSet(entries, getString(R.string.outs)))
        chart.invalidate()
    }
}
