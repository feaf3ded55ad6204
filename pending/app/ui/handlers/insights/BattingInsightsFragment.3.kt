package app.ui.handlers.insights

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.insights.charts.ChartMarkerView
import app.ui.handlers.charts.RunsAxisFormatter
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.fcl.R
import com.github.mikephil.charting.components.XAxis
import kotlinx.android.synthetic.main.fragment_batting_insights.*
import java.util.ArrayList
import app.insights.ui.InsightsData
import app.insights.ui.ShotTypeClickListener3

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener,
    SpanResultListener {

    private var limitIndex: Int? = 9
    private var typeOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null
    private var inning = 1
    private var filterModels: ArrayList<FilterModel>? = null
    private lateinit var filterTypeOfRuns: String
    private var selectedRunsGraph: BatsmanTypeOfRunsGraph? = null
    private var presenter: InsightsData? = null
    private val subtitle: String
    private val matchFormat: String?


    fun buildAllBowlersGraph() {
        chartTypesOfRuns!!.setDrawMarkers(true)
        val mv = ChartMarkerView(context)
        mv.setChartView(chartTypesOfRuns)
        chartTypesOfRuns!!.marker = mv

        // Sums every bowler type into a single "All Bowlers" entry
        selectedRunsGraph = BatsmanTypeOfRunsGraph("-1", "All Bowlers", "All", 0, 0, 0, 0, 0, 0, 0, 0)
        // Every bowler entry and each of its counts must be non-null, or the `!!` throws.
        for (o in typeOfRunsGraphs!!) {
            selectedRunsGraph?.dotBalls = selectedRunsGraph?.dotBalls!! + o.dotBalls!!
            selectedRunsGraph?.total1s = selectedRunsGraph?.total1s!! + o.total1s!!
            selectedRunsGraph?.total2s = selectedRunsGraph?.total2s!! + o.total2s!!
            selectedRunsGraph?.total3s = selectedRunsGraph?.total3s!! + o.total3s!!
            selectedRunsGraph?.total4s = selectedRunsGraph?.total4s!! + o.total4s!!
            selectedRunsGraph?.total6s = selectedRunsGraph?.total6s!! + o.total6s!!
            selectedRunsGraph?.totalRuns = selectedRunsGraph?.totalRuns!! + o.totalRuns!!
            selectedRunsGraph?.totalBalls = selectedRunsGraph?.totalBalls!! + o.totalBalls!!
        }
        // Dot-ball share is taken over balls faced, while the shares below are taken over runs. A
        // zero count gives 0 and never divides, so empty totals cannot give NaN.
        selectedRunsGraph?.dotBallsPer = if (selectedRunsGraph?.dotBalls != 0)
            (selectedRunsGraph?.dotBalls!!.toFloat() / selectedRunsGraph?.totalBalls!!) * 100
        else
            0.0f
        selectedRunsGraph?.total1sPer = if (selectedRunsGraph?.total1s != 0)
            (selectedRunsGraph?.total1s!!.toFloat() / selectedRunsGraph?.totalRuns!!) * 100
        else
            0.0f
        // Weighted by run value, so this is the share of runs that came from twos. For example, 10
        // twos in 100 runs gives 20.
        selectedRunsGraph?.total2sPer = if (selectedRunsGraph?.total2s != 0)
            ((selectedRunsGraph?.total2s!!.toFloat() * 2) / selectedRunsGraph?.totalRuns!!) * 100 else
            0.0f
        selectedRunsGraph?.total3sPer =
            if (selectedRunsGraph?.total3s != 0) ((selectedRunsGraph?.total3s!!.toFloat() * 3) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        selectedRunsGraph?.total4sPer =
            if (selectedRunsGraph?.total4s != 0) ((selectedRunsGraph?.total4s!!.toFloat() * 4) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        selectedRunsGraph?.total6sPer =
            if (selectedRunsGraph?.total6s != 0) ((selectedRunsGraph?.total6s!!.toFloat() * 6) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        // The aggregate goes at index 0 so it is the first entry and the one charted first.
        typeOfRunsGraphs!!.add(0, selectedRunsGraph!!)
        setTypeOfRunsChart(typeOfRunsGraphs!![0])
        val xAxis: XAxis = chartTypesOfRuns!!.getXAxis()
        xAxis.setValueFormatter(RunsAxisFormatter())


    }

    fun buildBowlingFilters() {
        if (filterModels == null)
            filterModels = arrayListOf()
        filterModels?.clear()
        var index = 0

        // Rebuilt from scratch on each call. Entries with an empty bowling type name get no
        // filter, and `index` keeps pace with `x` so the lookups read the same entry.
        for (x in typeOfRunsGraphs!!) {

            if (x.bowlingTypeName!!.isNotEmpty()) {
                val m = FilterModel(typeOfRunsGraphs!![index].bowlingTypeId, typeOfRunsGraphs!![index].bowlingTypeName, false)
                filterModels!!.add(m)
            }
            index++
        }
    }


    fun showLegend() {
        // Cleared first so that calling this again does not stack duplicate rows.
        layLagend.removeAllViews()

        layLagend.visibility = View.VISIBLE
        val shotColors = resources
            .obtainTypedArray(R.array.wagon_colors)
        val shotNames = resources
            .obtainTypedArray(R.array.wagon_legends)


        // Colours and names are paired by position. The names array must be at least as long as
        // the colours array.
        for (i in 0 until shotColors.length()) {
            val row = layoutInflater.inflate(
                R.layout.table_row_legend, layLagend,
                false
            ) as TableRow
            layLagend.addView(row)
            // The row is tagged with its legend name for the click listener.
            row.tag = shotNames.getText(i)
            val shotColor = (row.getChildAt(0) as LinearLayout)
            val shotName = (row.getChildAt(1) as com.norvirex.android.view.TextView)
            shotName.setPadding(10, 0, 5, 0)
            shotName.paintFlags = shotName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            shotColor.setBackgroundColor(shotColors.getColor(i, 0))
            shotName.text = shotNames.getText(i)
            shotName.isSelected = true
            row.setOnClickListener(ShotTypeClickListener3(this))
        }
    }

    companion object


}
