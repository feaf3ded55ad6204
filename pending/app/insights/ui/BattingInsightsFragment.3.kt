package app.insights.ui

import android.graphics.Color
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import app.insights.LoadAdListener
import app.ui.handlers.ResultCallback
import app.insights.charts.ChartMarkerView
import com.norvirex.norvirex.model.PlayingStyleGraph
import com.norvirex.fcl.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.android.synthetic.main.fragment_batting_insights.*

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener,
    LoadAdListener {

    companion object

    private var presenter: InsightsData? = null
    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var suggestedBowlingOrder: String
    var playingStyleGraphs: List<PlayingStyleGraph>? = null

    private var lastMatchesIndex: Int? = null

    fun setupChart2() {
        val marker = ChartMarkerView(context)

        marker.chartView=chartPlayingStyle
        chartPlayingStyle!!.marker = marker

        // A null or empty list clears the chart and returns, while the marker stays attached.
        if (playingStyleGraphs == null || playingStyleGraphs!!.isEmpty())
        {
            chartPlayingStyle.clear()
            return
        }

        val entries = ArrayList<Entry>()

        for (i in playingStyleGraphs!!.indices)
        {
            val entry = Entry(playingStyleGraphs!![i].ball.toFloat(),
                playingStyleGraphs!![i].cruns.toFloat(),
                "${playingStyleGraphs!![i].cruns}(${playingStyleGraphs!![i].ball})")
            entry.icon = resources.getDrawable(R.drawable.chart_dots)

            // X is balls faced and y is cumulative runs. The label rounds both values, so cruns
            // 45.0 at ball 30.0 reads "45(30)".
            entries.add(Entry(playingStyleGraphs!![i].ball.toFloat(), playingStyleGraphs!![i].cruns.toFloat(), resources.getDrawable(R.drawable.chart_dots), "${Math.round(playingStyleGraphs!![i].cruns)}(${Math.round(playingStyleGraphs!![i].ball)})"))

        }

        // When the chart already holds a data set, only its values are swapped, so the style from
        // createLineDataSet is kept. Both the data and the chart must be notified so the axis
        // ranges are recomputed.
        if (chartPlayingStyle!!.data != null && chartPlayingStyle!!.data.dataSetCount > 0) {
            val dataset = chartPlayingStyle!!.data.getDataSetByIndex(0) as LineDataSet
            dataset.values = entries
            (chartPlayingStyle!!.data as LineData).notifyDataChanged()
            chartPlayingStyle!!.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = createLineDataSet(entries, "", Color.parseColor("#d68A0E"))

            val barDataSets = ArrayList<ILineDataSet>()
            barDataSets.add(set1)
            val lineData = LineData(barDataSets)
            chartPlayingStyle!!.data = lineData
            chartPlayingStyle!!.invalidate()
        }

        chartPlayingStyle!!.data.isHighlightEnabled = true
        // Both axes animate over 3000 ms.
        chartPlayingStyle!!.animateXY(3000,3000)
    }






}
