package app.insights.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import app.base.common.utils.ChartColors
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.insights.charts.ChartMarkerView
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.fcl.R
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import kotlinx.android.synthetic.main.fragment_batting_insights.*
import java.text.DecimalFormat
import java.util.Collections

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener, SpanResultListener {
    // selected inning, 0 for all innings
    var inningFilter: Int? = 0
    // selected bowling type id, -1 for all bowling types
    var bowlingTypeFilter: Int? = -1

    private var typeface: Typeface? = null

    private var outTypeGraphs: List<OutTypeGraph>? = null
    private var battingPositionGraphs: List<PlayingPositionGraph>? = null


    @SuppressLint("StringFormatMatches")
    private fun loadOutTypeChart() {
        var mv = ChartMarkerView(activity)
        mv.setChartView(chartOutType)
        chartOutType!!.marker=mv
        val c = ArrayList<OutTypeGraph>()
        // Seeds the first group from row 0 with a count of 0, so an empty list throws here. Rows
        // are merged only while consecutive rows share a dismissId. A dismissId that shows up
        // again later starts a second slice.
        var o = OutTypeGraph(
                outTypeGraphs!![0].inning,
                outTypeGraphs!![0].dismissId,
                outTypeGraphs!![0].dismissType!!,
                0,
                outTypeGraphs!![0].bowlingTypeId!!,
                outTypeGraphs!![0].bowlingTypeName!!
        )

        outTypeGraphs!!.forEachIndexed { index, _ ->

            if (outTypeGraphs!![index].dismissId!= o.dismissId) {

                // Groups that the filters reduce to 0 are dropped, so no empty slice is drawn.
                if (o.totalCount > 0) {
                    c.add(o)
                }

                //new out entry found
                o = OutTypeGraph(
                        outTypeGraphs!![index].inning,
                        outTypeGraphs!![index].dismissId,
                        outTypeGraphs!![index].dismissType!!,
                        0,
                        outTypeGraphs!![index].bowlingTypeId!!,
                        outTypeGraphs!![index].bowlingTypeName!!
                )
            }

            if (outTypeGraphs!![index].dismissId == o.dismissId) {

                if (inningFilter == 0 && bowlingTypeFilter == -1) {
                    // no filter: count every dismissal
                    o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    return@forEachIndexed
                }

                // The return stops the bowling-only branch below from adding this row a second
                // time when both filters are set.
                if (inningFilter!! > 0 && bowlingTypeFilter!! > 0) {
                    // selected inning and selected bowling type

                    if (outTypeGraphs!![index].inning == inningFilter && outTypeGraphs!![index].bowlingTypeId.toString().equals(bowlingTypeFilter!!.toString(), true))
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    return@forEachIndexed
                }

                // With only an inning selected, control falls to the else branch.
                if (bowlingTypeFilter!! > 0) {
                    // selected bowling type only

                    if (outTypeGraphs!![index].bowlingTypeId.toString().equals(bowlingTypeFilter!!.toString(), true))
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                } else {
                    // selected inning, or all innings

                    if ((outTypeGraphs!![index].inning == inningFilter) || inningFilter == 0) {
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    }
                }
            }

        }


        // Adds the last group, which the loop never reaches because no later dismissId differs
        // from it.
        if (o.totalCount > 0) {
            c.add(o)
            o = OutTypeGraph()
            o.totalCount = 0
        }

        val entries = ArrayList<PieEntry>()
        // The total is the sum of the kept slices. For example, Bowled 3 and Caught 5 gives 8.
        var totalOutCount = 0
        for ((index) in c.withIndex()) {
            totalOutCount += c[index].totalCount
            // The third argument is the marker text, for example "3 times Bowled".
            entries.add(PieEntry(c[index].totalCount.toFloat(), c[index].dismissType,c[index].totalCount.toString() + " times "+c[index].dismissType))
        }
        tvOutTypeTotalOuts.text = " " + totalOutCount.toString()
        if (entries.size > 0) {
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 0f
            dataSet.setDrawIcons(false)
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 2f
            dataSet.setColors(*ChartColors.getColors(activity))
            val d = PieData(dataSet)
            val dfTotal = DecimalFormat("###,###,##0")
            // Value labels are rounded to whole numbers with thousands grouping.
            d.setValueFormatter(PercentFormatter(dfTotal))
            d.setValueTextSize(12f)
            d.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            d.setValueTypeface(typeface)
            chartOutType!!.setData(d)
            // Clears any highlight left over from the previous data set.
            chartOutType!!.highlightValues(null)
            chartOutType!!.invalidate()
            populateLegend(chartOutTypeLegend, chartOutType)
            lnrOutTypeNote.visibility = View.VISIBLE


        } else {
            lnrOutTypeNote.visibility = View.VISIBLE
            chartOutTypeLegend.removeAllViews()
            chartOutType.clear()
        }
    }

    fun loadPositionCharts() {


        var totalRunsMarkerView = ChartMarkerView(context)
        totalRunsMarkerView.setChartView(chartTotalRuns)
        chartTotalRuns!!.marker=totalRunsMarkerView

        var totalMatchesMarkerView = ChartMarkerView(context)
        totalMatchesMarkerView.setChartView(chartTotalMatches)
        chartTotalMatches!!.marker=totalMatchesMarkerView

        var strikeRateMarkerView = ChartMarkerView(context)
        strikeRateMarkerView.setChartView(chartStrikeRate)
        chartStrikeRate!!.marker=strikeRateMarkerView



        // Sorts the list in place. Entries are added in list order, and chart lookups by x expect
        // x to rise in that order.
        Collections.sort(battingPositionGraphs!!)

        val entriesRuns = ArrayList<BarEntry>()
        val entriesInnings = ArrayList<BarEntry>()
        val entriesSr = ArrayList<BarEntry>()

        // Each row adds one bar to each of the three charts at x = position. A null runs, avg or
        // totalMatch throws.
        battingPositionGraphs!!.forEachIndexed { index, _ ->
            entriesRuns.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].runs!!.toFloat(),"Runs : "+battingPositionGraphs!![index].runs!!+",  Avg. : "+battingPositionGraphs!![index].avg!!))
            entriesInnings.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].totalMatch!!.toFloat(),"Innings : "+battingPositionGraphs!![index].totalMatch!!))
            entriesSr.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].sr.toFloat(),"Strike Rate : "+battingPositionGraphs!![index].sr))
        }
        var color: Int = ContextCompat.getColor(activity!!, R.color.color_1)
        setBarChartData(entriesRuns, color, chartTotalRuns)
        color = ContextCompat.getColor(activity!!, R.color.color_2)
        setBarChartData(entriesInnings, color, chartTotalMatches)
        color = ContextCompat.getColor(activity!!, R.color.color_3)
        setBarChartData(entriesSr, color, chartStrikeRate)
    }


}
