package app.insights.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.main.common.utils.AppConstants
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PlayingStyleGraph

/**
 * The playing style card of a player's batting insights on a screen of its own: runs against balls
 * faced, from the card's graph handed over as JSON in the AppConstants.PLAYING_STYLE extra.
 */
class PlayingStyleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_card_line)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.playing_style)
        val graphs: List<PlayingStyleGraph> = Gson().fromJson<List<PlayingStyleGraph>>(intent.getStringExtra(AppConstants.PLAYING_STYLE),
                object : TypeToken<List<PlayingStyleGraph>>() {}.type) ?: emptyList()
        val chart = findViewById<LineChart>(R.id.chartCardDetail)
        if (graphs.isEmpty()) {
            findViewById<View>(R.id.tvCardNoData).visibility = View.VISIBLE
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
