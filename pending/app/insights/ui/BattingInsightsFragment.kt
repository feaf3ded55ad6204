package app.insights.ui

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import app.common.listeners.ChangeEvents
import com.norvirex.android.util.AppUtils
import app.base.common.utils.ChartColors
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.insights.charts.ChartMarkerView
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.fcl.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_batting_insights.*

class BattingInsightsFragment : Fragment(),
        ResultCallback, ChangeEvents.ChangeListener, SpanResultListener {

    companion object

    private var outBetweenGraphs: List<OutBetweenGraph>? = null

    private var typeface: Typeface? = null
    private var baseTitle: String = ""
    private var presenter: InsightsData? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var inningFilter: Int? = 0
    private var inningsType: String? = null

    // Groups the dismissals into a ducks slice and run-range slices and shows them in the pie chart.
    fun setupChart() {
        val mv = ChartMarkerView(context)
        mv.setChartView(chartOutBetween!!)
        chartOutBetween!!.setMarker(mv)

        val entries = ArrayList<PieEntry>()
        var limitAlter = 5 //Only work for ascending and same order saved purposed
        // The last entry holds the highest run value, so it sets the slice width: 5 up to 50 runs,
        // 10 above 50, 15 above 100 and 20 above 150. For example, a top score of 120 gives ranges
        // 1-15, 16-30 and so on. The list must be non-null and non-empty.
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 50) limitAlter = 10
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 100) limitAlter = 15
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 150) limitAlter = 20

        val outBetweenGraphsData: MutableList<OutBetweenGraph> = mutableListOf()
        var graph = OutBetweenGraph()
        var totalOuts = 0
        graph.outCount = 0
        graph.gap = "Ducks"
        // Ducks are counted only while runs is 0, and counting stops at the first non-zero entry.
        // This relies on all zero-run rows coming first in the list.
        for (i in 0 until outBetweenGraphs!!.size) {
            if (outBetweenGraphs!![i].runs == 0) {
                // Filter rules: inning 0 with position -1 counts every row. A positive inning and
                // position need both the inning and bowlingTypeId to match. A positive position
                // alone needs bowlingTypeId to match. Otherwise the inning must match, or the
                // inning filter must be 0.
                if (inningFilter != null && inningFilter == 0 && battingPositionIndex != null
                        && battingPositionIndex == -1) { // All innings All batting position
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                } else if (inningFilter!! > 0 && battingPositionIndex!! > 0) {
                    if (outBetweenGraphs!![i].inning == inningFilter &&
                            outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (battingPositionIndex!! > 0) {
                    if (outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (outBetweenGraphs!![i].inning == inningFilter || inningFilter?:-1 == 0) {
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                }
            } else {
                break
            }
        }
        // An empty ducks slice is left out of the chart.
        if (graph.outCount > 0)
            outBetweenGraphsData.add(graph)

        graph = OutBetweenGraph()
        graph.outCount = 0
        var innRangeStart = 1
        // The first range is 1..limitAlter. Zero-run rows never fall inside any range here, so
        // they stay only in the ducks slice.
        var innRangeEnd = 1 * limitAlter
        for (i in 0 until outBetweenGraphs!!.size) {
            // A run value past the current range closes that range. Only a range with outs becomes
            // a slice, so empty ranges leave gaps between labels.
            if (outBetweenGraphs!![i].runs > innRangeEnd) {

                //add old entries
                if (graph.outCount > 0) {
                    graph.gap = "$innRangeStart-$innRangeEnd Runs"
                    outBetweenGraphsData.add(graph)
                    graph = OutBetweenGraph()
                    graph.outCount = 0
                }

                // Move to the range that holds this run value
                while (outBetweenGraphs!![i].runs > innRangeEnd) {
                    innRangeStart = innRangeEnd + 1
                    innRangeEnd += 1 * limitAlter
                }
            }
            val run: Int = outBetweenGraphs!![i].runs
            if (innRangeStart <= run && innRangeEnd >= run) {
                if (inningFilter!=null && inningFilter==0 && battingPositionIndex!=null && battingPositionIndex==-1) { // All innings All batting position
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                } else if (inningFilter!! > 0 && battingPositionIndex!! > 0) {
                    if (outBetweenGraphs!![i].inning == inningFilter &&
                            outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (battingPositionIndex!! > 0) {
                    if (outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (outBetweenGraphs!![i].inning == inningFilter || inningFilter?: -1 ==0) {
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                }

            }
        }
        // The last open range is never closed inside the loop, so it is added here.
        if (graph.outCount > 0) {
            graph.gap = "$innRangeStart-$innRangeEnd Runs"
            outBetweenGraphsData.add(graph)
            graph = OutBetweenGraph()
            graph.outCount = 0
        }

        for (i in outBetweenGraphsData.indices) {
            // The total counts only outs that passed the filter and landed in a slice.
            totalOuts += outBetweenGraphsData[i].outCount
            entries.add(
                    PieEntry(
                            outBetweenGraphsData[i].outCount!!.toFloat(),
                            outBetweenGraphsData[i].gap,
                            """${outBetweenGraphsData[i].outCount} times in ${outBetweenGraphsData[i].gap}"""
                    )
            )
        }


        tvOutBetweenTotalOuts.text = " $totalOuts"
        if (entries.size > 0) {
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 0f
            dataSet.setDrawIcons(false)
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 2f
            dataSet.setColors(*ChartColors.getColors(activity))
            val data = PieData(dataSet)
            // The format groups thousands and drops decimals.
            val format = DecimalFormat("###,###,##0")
            data.setValueFormatter(PercentFormatter(format))
            data.setValueTextSize(12f)
            data.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            data.setValueTypeface(typeface)
            chartOutBetween!!.setData(data)
            // This clears any slice still highlighted from the previous data.
            chartOutBetween!!.highlightValues(null)
            chartOutBetween!!.invalidate()

            populateLegend(chartOutBetweenLegend, chartOutBetween)
            lnrOutBetweenNote.visibility = View.VISIBLE
        } else {
            // With no slices, the note, the legend and the old chart data are all cleared.
            lnrOutBetweenNote.visibility = View.GONE
            chartOutBetweenLegend.removeAllViews()
            chartOutBetween!!.clear()
        }
    }

    private var filtersSecondary: ArrayList<FilterModel>? = null
    private var battingPositionIndex: Int? = 0

    fun loadInningsFilters() {
        if (filtersSecondary == null) {
            filtersSecondary = ArrayList()
        }
        if (filtersSecondary != null) {
            // The list is cleared first, so repeated calls don't add the options twice.
            filtersSecondary!!.clear()
            filtersSecondary!!.add(FilterModel("All Innings", true))
            filtersSecondary!!.add(FilterModel("1st Innings", false))
            filtersSecondary!!.add(FilterModel("2nd Innings", false))
            // When inningsType is set and holds no "2", only All, 1st and 2nd are offered.
            // Otherwise the 3rd and 4th innings are added too.
            if (!AppUtils.isEmpty(inningsType) && !inningsType!!.contains("2")) {
                return
            }
            filtersSecondary!!.add(FilterModel("3rd Innings", false))
            filtersSecondary!!.add(FilterModel("4th Innings", false))
        }
    }

}
