package app.insights.ui

import android.os.Bundle
import app.main.common.utils.AppConstants
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PlayingPositionGraph

/**
 * The batting position card of a player's batting insights on a screen of its own: runs at each
 * position the player batted at, from the card's graph handed over as JSON in the
 * AppConstants.PLAYING_POSITION extra.
 */
class PlayingPositionActivity : InsightsCardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_card_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.playing_position)
        val graphs = rows<PlayingPositionGraph>(AppConstants.PLAYING_POSITION)
        if (graphs.isEmpty()) {
            showNoData()
            return
        }
        // One bar per position, in batting order, labelled with the runs, average, innings and strike rate there.
        val entries = ArrayList<BarEntry>()
        for (graph in graphs.sorted()) {
            entries.add(BarEntry(graph.position.toFloat(), graph.runs.toFloat(),
                    "Runs : ${graph.runs},  Avg. : ${graph.avg},  Innings : ${graph.totalMatch},  Strike Rate : ${graph.sr}"))
        }
        val chart = findViewById<BarChart>(R.id.chartCardDetail)
        chart.description.isEnabled = false
        chart.data = BarData(BarDataSet(entries, getString(R.string.playing_position)))
        chart.invalidate()
    }
}
