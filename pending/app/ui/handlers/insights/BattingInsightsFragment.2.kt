package app.ui.handlers.insights

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import app.ui.common.util.ChartColorHelper
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.insights.charts.ChartMarkerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BattingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.OutBetweenBallsGraph
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener, SpanResultListener {
    private lateinit var battingInsights: BattingInsights
    private var typeface: Typeface? = null
    private var outBetweenBallsGraphs: List<OutBetweenGraph>? = null
    private var inningFilter: Int? = null
    private var bowlingTypeFilter: Int? = null
    private var battingPositionFilters: ArrayList<FilterModel>? = null
    private var battingPositionGroups: ArrayList<List<PlayingPositionGraph>>? = null

    private fun populateInningsFilters() {
        // Both lists are created together, so the paired let calls below never skip when only one
        // of them is null.
        if (battingPositionFilters == null) {
            battingPositionFilters = ArrayList()
            battingPositionGroups = ArrayList()
        }

        battingPositionFilters?.let { inningsFilters ->
            battingPositionGroups?.let { inningsGroups ->
                inningsFilters.clear()
                inningsGroups.clear()

                // "All Innings" is always first and the only one selected; each filter's index
                // matches its group's index in battingPositionGroups.
                inningsFilters.add(FilterModel("All Innings", true))
                inningsGroups.add(battingInsights.playingPositionGraphData.all)

                // An innings with no data gets no filter, so a list index is not the innings
                // number.
                battingInsights.playingPositionGraphData.one.let { inningList ->
                    if (inningList.isNotEmpty() == true) {
                        inningsFilters.add(FilterModel("1st Innings", false))
                        inningsGroups.add(battingInsights.playingPositionGraphData.one)
                    }
                }
                battingInsights.playingPositionGraphData.two.let { inningList ->
                    if (inningList.isNotEmpty() == true){
                        inningsFilters.add(FilterModel("2nd Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.two
                        )
                    }
                }
                battingInsights.playingPositionGraphData.three.let {inningList->
                    if (inningList.isNotEmpty() == true) {
                        inningsFilters.add(FilterModel("3rd Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.three
                        )
                    }
                }
                battingInsights.playingPositionGraphData.four.let { inningList ->
                    if (inningList.isNotEmpty() == true){
                        inningsFilters.add(FilterModel("4th Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.four
                        )
                    }
                }
            }
        }
    }

    private fun drawOutBetweenBallsChart() {
        var chartStep = 5
        val chartMarkerView = ChartMarkerView(context)
        chartMarkerView.setChartView(requireView().findViewById<View>(R.id.chartOutBetween) as PieChart?) // For bounds control
        val chart = requireView().findViewById<View>(R.id.chartOutBetweenBalls) as PieChart
        chart.marker = chartMarkerView
        val dataValues: ArrayList<PieEntry> = ArrayList()
        val outData = outBetweenBallsGraphs
        // outData must be non-null and non-empty. The last entry's ball count is taken as the
        // largest and sets the bucket width.
        val totalBalls = outData!![outData.size - 1].balls
        // Width grows with the span: for example 40 balls gives 5, 120 gives 15, and 200 gives 20.
        if (totalBalls > 50) {
            chartStep = 10
        }
        if (totalBalls > 100) {
            chartStep = 15
        }
        if (totalBalls > 150) {
            chartStep = 20
        }
        var min2 = 0
        var outBetweenBallsGraph: OutBetweenBallsGraph
        var o: OutBetweenGraph
        val outBetweenGraph: MutableList<OutBetweenBallsGraph> = java.util.ArrayList<OutBetweenBallsGraph>()
        outBetweenBallsGraph = OutBetweenBallsGraph()
        outBetweenBallsGraph.outCount = 0
        var max1 = chartStep
        outData.let {
            for (i in outData.indices) {
                o = outData[i]
                // Buckets only move forward, so entries must be in ascending ball order. An
                // earlier count is dropped because it falls below min2.
                if (o.balls > max1) {
                    // A bucket with no outs is not emitted. Its object is reused for the next
                    // range.
                    if (outBetweenBallsGraph.outCount > 0) {
                        outBetweenBallsGraph.gap = "$min2-$max1 Balls"
                        outBetweenGraph.add(outBetweenBallsGraph)
                        outBetweenBallsGraph = OutBetweenBallsGraph()
                        outBetweenBallsGraph.outCount = 0
                    }
                    min2 = max1 + 1
                    max1 += chartStep

                    // Jumps over empty ranges. With step 5, a count of 12 moves from 0-5 through
                    // 6-10 to 11-15.
                    while (o.balls > max1) {
                        min2 = max1 + 1
                        max1 += chartStep
                    }
                }
                if (o.balls in min2..max1) {
                    // Filter rules: inning 0 with bowling type -1 counts everything. Both positive
                    // means both must match. Only a positive bowling type matches on type.
                    // Otherwise the inning must match, or be 0. A null filter throws on the !!
                    // checks.
                    if (inningFilter == 0 && bowlingTypeFilter == -1) {
                        outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                    } else if (inningFilter!! > 0 && bowlingTypeFilter!! > 0) {
                        // Bowling types are compared by their string forms.
                        if (o.inning == inningFilter && o.bowlingTypeId.toString()
                                .equals(bowlingTypeFilter!!.toString(), ignoreCase = true)
                        ) {
                            outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                        }
                    } else if (bowlingTypeFilter!! > 0) {
                        if (o.bowlingTypeId.toString()
                                .equals(bowlingTypeFilter!!.toString(), ignoreCase = true)
                        ) {
                            outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                        }
                    } else if (o.inning == inningFilter || inningFilter == 0) {
                        outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                    }
                }
            }
        }

        // Adds the last open bucket, which the loop never closes itself.
        if (outBetweenBallsGraph.outCount > 0) {
            outBetweenBallsGraph.gap = "$min2-$max1 Balls"
            outBetweenGraph.add(outBetweenBallsGraph)
            val lastGraphElement = OutBetweenBallsGraph()
            lastGraphElement.outCount = 0
        }

        var totalOuts = 0
        for (i in outBetweenGraph.indices) {
                totalOuts += outBetweenGraph[i].outCount

                val value = outBetweenGraph[i].outCount!!.toFloat()
                val load = (outBetweenGraph[i].gap)
            val toolTip = "${outBetweenGraph[i].outCount} times in ${outBetweenGraph[i].gap}"

            // The bucket range is the slice label; the count text goes in the entry data for the
            // marker.
            dataValues.add(PieEntry(value, load,toolTip))
        }
        requireView().findViewById<TextView>(R.id.tvOutBetweenBallsTotalOuts).text = " " + totalOuts
        // With no slices, the legend is emptied and the chart cleared so no earlier data stays
        // visible.
        if(dataValues.size > 0 ) {
        val pieDataSet = PieDataSet(dataValues, "")
        pieDataSet.sliceSpace = 0f
        pieDataSet.setDrawIcons(false)
        pieDataSet.iconsOffset = MPPointF(0f, 40f)

        pieDataSet.selectionShift = 2f
        pieDataSet.setColors(*ChartColorHelper.chartColors(activity))
        val data = PieData(pieDataSet)
        // Slice values show as whole-number percentages with grouping separators.
        val format: DecimalFormat = DecimalFormat("###,###,##0")
        data.setValueFormatter(PercentFormatter(format))
        data.setValueTextSize(12f)
        data.setValueTextColor(context!!.resources.getColor(com.norvirex.fcl.R.color.dark_gray))
        data.setValueTypeface(typeface)
        requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).setData(data)

         // Clears any selected slice left from the previous data.
         requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).highlightValues(null)

         requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).invalidate()

         populateLegend(
            requireView().findViewById<android.widget.TableLayout>(R.id.chartOutBetweenBallsLegend),
            requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls)
        )

            requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenBallsNote).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenBallsNote).visibility = View.VISIBLE
            requireView().findViewById<android.widget.TableLayout>(R.id.chartOutBetweenBallsLegend).removeAllViews()
            requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).clear()
        }
    }

    companion object
}
