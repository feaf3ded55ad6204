package app.insights.ui

import android.os.Bundle
import app.ui.handlers.charts.RunsAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph

/**
 * The types of runs card of a player's batting insights on a screen of its own: the share of dot
 * balls, 1s, 2s, 3s, 4s and 6s of the first row handed over (the card puts all bowlers first). The
 * rows come as JSON in the "type_of_runs" extra.
 */
class TypeOfRunsActivity : InsightsCardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_card_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.type_of_runs)
        val graphs = rows<BatsmanTypeOfRunsGraph>("type_of_runs")
        if (graphs.isEmpty()) {
            showNoData()
            return
        }
        // Bars at x = 1..6 as on the card, for the first row; a missing share counts as 0.
        val graph = graphs[0]
        val shares = listOf(graph.dotBallsPer, graph.total1sPer, graph.total2sPer, graph.total3sPer, graph.total4sPer, graph.total6sPer)
        val entries = ArrayList<BarEntry>()
        shares.forEachIndexed { i, share -> entries.add(BarEntry(i + 1f, share ?: 0f)) }
        val chart = findViewById<BarChart>(R.id.chartCardDetail)
        chart.description.isEnabled = false
        chart.data = BarData(BarDataSet(entries, graph.bowlingTypeName ?: ""))
        chart.xAxis.setValueFormatter(RunsAxisFormatter())
        chart.invalidate()
    }
}
