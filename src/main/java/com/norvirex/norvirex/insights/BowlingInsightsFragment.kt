package com.norvirex.norvirex.insights

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insights.ui.BowlingChartSelectionListener
import app.insights.ui.BowlingInsightsCallback
import app.insights.ui.BowlingRunsChartSelectListener
import app.insights.ui.ChartValueSelectedListener
import app.insights.ui.LastMatchAdapter2
import app.insights.ui.TitleValueAdapter
import app.insights.ui.HtmlTextAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.ExtrasGraphData
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelData
import kotlinx.android.synthetic.main.fragment_bowling_insights.view.*

/**
 * The bowling tab of a player's insights: the player's bowling figures, current form and charts
 * (bowling position, types of wickets, wickets in matches, runs given by type, extras, wickets by
 * batting position, wagon wheel), for the filters the host screen hands over.
 */
class BowlingInsightsFragment : Fragment() {
    var gson: Gson? = null
    var bowlingInsights: BowlingInsights? = null
    var statsList: List<TitleValueModel>? = null
    var statsAdapter: TitleValueAdapter? = null
    var bowlerLastMatches: List<LastMatch>? = null
    var lastMatchesAdapter: LastMatchAdapter2? = null

    var playerId = 0
    var teamIds: String? = null
    var tournamentIds: String? = null
    var ballType: String? = null
    var matchInning: String? = null
    var overs: String? = null
    var years: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bowling_insights, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (list in arrayOf(view.rvStates, view.rvLastMatches, view.rvCurrentFormStatement, view.rvBowlingPositionStatement,
                view.rvTypeOfWicketsStatement, view.rvWicketsStatement, view.rvTypeOfRunsStatement, view.rvExtrasStatement,
                view.rvPositionWiseWicketsStatement)) {
            list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
        }
        // A bar picked in one bowling position chart is picked in the other two as well.
        view.chartTotalRuns.setOnChartValueSelectedListener(BowlingChartSelectionListener(this))
        view.chartTotalWickets.setOnChartValueSelectedListener(BowlingRunsChartSelectListener(this))
        view.chartOverCount.setOnChartValueSelectedListener(ChartValueSelectedListener(this))
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Keeps the host screen's filters and loads the insights for them. */
    fun initFilters(playerId: Int, teamIds: String?, tournamentIds: String?, ballType: String?, matchInning: String?,
                    overs: String?, years: String?) {
        this.playerId = playerId
        this.teamIds = teamIds
        this.tournamentIds = tournamentIds
        this.ballType = ballType
        this.matchInning = matchInning
        this.overs = overs
        this.years = years
        loadBowlingInsights()
    }

    fun loadBowlingInsights() {
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerBowlingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, playerId, teamIds, tournamentIds, ballType, matchInning, overs, years),
                BowlingInsightsCallback(this, dialog))
    }

    /** An error or empty message over the insights; false hides it. */
    fun showMessage(show: Boolean, message: String?) {
        val tvMessage = view?.tvMessage ?: return
        tvMessage.visibility = if (show) View.VISIBLE else View.GONE
        tvMessage.text = message
    }

    fun loadBowlingStats(stats: List<TitleValueModel>?) {
        statsList = stats
    }

    fun loadLastMatches(matches: List<LastMatch>?) {
        bowlerLastMatches = matches
    }

    /** The statements of a card, one a row; none hides the list and its divider. */
    fun bindStatements(statements: List<String>?, list: RecyclerView, divider: View, inningCount: Int) {
        val shown = !statements.isNullOrEmpty()
        list.visibility = if (shown) View.VISIBLE else View.GONE
        divider.visibility = if (shown) View.VISIBLE else View.GONE
        list.adapter = if (shown) HtmlTextAdapter(activity, R.layout.raw_insights_statements, statements!!) else null
    }

    /** Overs, runs and wickets by the position the player bowled at, one bar each. */
    fun drawBowlingPositionChart(positions: List<PlayingPositionGraph>) {
        val v = requireView()
        drawBars(v.chartOverCount, positions.map { BarEntry(it.position.toFloat(), AppUtils.toFloatSafe(it.over)) }, R.color.colorPrimary)
        drawBars(v.chartTotalRuns, positions.map { BarEntry(it.position.toFloat(), it.runs.toFloat()) }, R.color.orange)
        drawBars(v.chartTotalWickets, positions.map { BarEntry(it.position.toFloat(), it.wickets.toFloat()) }, R.color.green_color)
        for (arrow in arrayOf(v.ivArrowOverCount, v.ivArrowTotalRuns, v.ivArrowTotalWickets)) arrow.visibility = View.VISIBLE
    }

    fun drawTypeOfWicketChart(outTypes: List<OutTypeGraph>) {
        val v = requireView()
        drawPie(v.chartTypeOfWicket, v.chartTypeOfWicketLegend, outTypes.map { PieEntry(it.totalCount.toFloat(), it.dismissType) })
        v.lnrTypeOfWicketNote.visibility = View.VISIBLE
    }

    /** Matches by wickets taken in them (title: wickets, value: matches). */
    fun drawWicketsInMatchesChart(wickets: List<TitleValueModel>) {
        drawBars(requireView().chartMatchWicket, wickets.map { BarEntry(AppUtils.toFloatSafe(it.title), AppUtils.toFloatSafe(it.value)) },
                R.color.colorPrimary)
    }

    /** Runs given in each kind of ball: dots, 1s, 2s, 3s, 4s and 6s, as a share of the balls. */
    fun drawTypesOfRunsChart(types: List<BatsmanTypeOfRunsGraph>) {
        val all = types.firstOrNull()
        val shares = if (all == null) emptyList() else listOf(all.dotBallsPer, all.total1sPer, all.total2sPer, all.total3sPer,
                all.total4sPer, all.total6sPer)
        drawBars(requireView().chartTypesOfRuns, shares.mapIndexed { i, share -> BarEntry(i.toFloat(), share ?: 0f) }, R.color.orange)
        requireView().lnrTypeOfRunsNote.visibility = if (all == null) View.GONE else View.VISIBLE
    }

    fun drawExtrasChart(extras: ExtrasGraphData) {
        val v = requireView()
        val slices = listOf(PieEntry(extras.wides.toFloat(), getString(R.string.wides_label)),
                PieEntry(extras.noBalls.toFloat(), getString(R.string.no_balls_label)),
                PieEntry(extras.byes.toFloat(), getString(R.string.byes_label)),
                PieEntry(extras.legByes.toFloat(), getString(R.string.leg_byes_label))).filter { it.value > 0 }
        drawPie(v.chartExtras, v.chartExtrasLegend, slices)
    }

    /** Wickets by the batting position of the batsman out (title: position, value: wickets). */
    fun drawPositionWiseWicketsChart(wickets: List<TitleValueModel>) {
        drawBars(requireView().chartPositionWiseWickets,
                wickets.map { BarEntry(AppUtils.toFloatSafe(it.title), AppUtils.toFloatSafe(it.value)) }, R.color.green_color)
        requireView().lnrPositionWiseWicketsNote.visibility = View.VISIBLE
    }

    fun drawWagonWheel(data: WagonWheelData?) {
        val v = requireView()
        val shots = data?.wagonWheelData
        if (shots.isNullOrEmpty()) {
            v.cardWagonWheel.visibility = View.GONE
            return
        }
        v.cardWagonWheel.visibility = View.VISIBLE
        v.ivWagonWheel.setDrawDataAll(shots)
    }

    fun finishLoading() {
        requireView().card.visibility = View.VISIBLE
    }

    private fun drawBars(chart: BarChart, entries: List<BarEntry>, colorRes: Int) {
        val set = BarDataSet(ArrayList(entries), "")
        set.color = androidx.core.content.ContextCompat.getColor(requireContext(), colorRes)
        chart.data = BarData(set)
        chart.invalidate()
    }

    private fun drawPie(chart: PieChart, legend: TableLayout, slices: List<PieEntry>) {
        val set = PieDataSet(ArrayList(slices), "")
        val colors = CHART_COLORS.take(slices.size.coerceAtLeast(1))
        set.setColors(colors)
        chart.data = PieData(set)
        chart.invalidate()
        legend.removeAllViews()
        slices.forEachIndexed { i, slice ->
            val row = TableRow(activity)
            val label = TextView(activity)
            label.setTextColor(colors[i % colors.size])
            label.text = "${slice.label}: ${slice.value.toInt()}"
            row.addView(label)
            legend.addView(row)
        }
        legend.visibility = if (slices.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_bowling_insights"
        private val CHART_COLORS = listOf(Color.rgb(33, 150, 243), Color.rgb(255, 152, 0), Color.rgb(76, 175, 80),
                Color.rgb(233, 30, 99), Color.rgb(156, 39, 176), Color.rgb(0, 188, 212))
    }
}
