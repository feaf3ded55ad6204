package app.insights.ui

import android.os.Bundle
import app.main.common.utils.AppConstants
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PlayingStyleGraph

/**
 * The playing style card of a player's batting insights on a screen of its own: runs against balls
 * faced, from the card's graph handed over as JSON in the AppConstants.PLAYING_STYLE extra.
 */
class PlayingStyleActivity : InsightsCardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_card_line)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.playing_style)
        val graphs = rows<PlayingStyleGraph>(AppConstants.PLAYING_STYLE)
        val chart = findViewById<LineChart>(R.id.chartCardDetail)
        chart.description.isEnabled = false
        if (graphs.isEmpty()) {
            showNoData()
            return
        }
        // One point per stage of the innings, labelled runs(balls), e.g. "45(30)".
        val entries = ArrayList<Entry>()
        for (graph in graphs) {
            entries.add(Entry(graph.ball.toFloat(), graph.cruns.toFloat(), "${Math.round(graph.cruns)}(${Math.round(graph.ball)})"))
        }
        chart.data = LineData(LineDataSet(entries, getString(R.string.playing_style)))
        chart.invalidate()
    }
}
