package app.insights.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.utils.ChartColors
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.HighlightsPlayerData
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TournamentInsights
import kotlinx.android.synthetic.main.fragment_tournament_insights.*

/**
 * One page of a tournament's ground insights ("tournament" or "overall" figures of the chosen
 * ground): a card per section of the response, filled by TournamentInsightsCallback. The pie
 * charts are drawn when their data is set.
 */
class TournamentInsightsFragment : Fragment() {
    var gson: Gson? = null
    var tournamentInsights: TournamentInsights? = null
    var scoreOnGroundAdapter: ScoreOnGroundAdapter? = null
    var totalBoundariesAdapter: TitleValueAdapter3? = null
    var highlightsList: List<HighlightsPlayerData>? = null
    var highlightsAdapter: HighlightsPlayerAdapter2? = null
    var lastMatchesAdapter: LastMatchAdapter? = null
    var spinVsPaceAdapter: SpinVsPaceAdapter? = null

    var typeOfWickets: List<TitleValueModel>? = null
        set(value) {
            field = value
            drawPie(chartTypeOfWickets, chartTypeOfWicketsLegend, value ?: emptyList())
        }

    var winningCounts: JsonObject? = null
        set(value) {
            field = value
            val rows = ArrayList<TitleValueModel>()
            value?.entrySet()?.forEach { if (it.value.isJsonPrimitive) rows.add(TitleValueModel(it.key, it.value.asString)) }
            drawPie(chartWinningCount, chartWinningCountLegend, rows)
        }

    var extrasData: List<TitleValueModel>? = null
        set(value) {
            field = value
            val rows = value ?: emptyList()
            drawPie(chartExtras, chartExtrasLegend, rows)
            tvExtrasTotalRuns.text = rows.sumOf { it.value?.toFloatOrNull()?.toInt() ?: 0 }.toString()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tournament_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvScoreOnGround.layoutManager = LinearLayoutManager(activity)
        rvTotalBoundaries.layoutManager = GridLayoutManager(activity, 2)
        rvHighlights.layoutManager = LinearLayoutManager(activity)
        rvLastMatches.layoutManager = LinearLayoutManager(activity)
        rvSpinVsPace.layoutManager = LinearLayoutManager(activity)
        rvExtrasStatement.layoutManager = LinearLayoutManager(activity)
        rvBoundariesStatement.layoutManager = LinearLayoutManager(activity)
        focusAwareView.viewTreeObserver.addOnScrollChangedListener(ChartScrollListener(this))
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("get-tournament-ground-insights-data")
    }

    /** Loads the insights of the ground (-1: all grounds) of the tournament; type is "tournament" or "overall". */
    fun loadData(tournamentId: Int, groundId: Int, type: String) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            showError(true, getString(R.string.error_internet))
            return
        }
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue("get-tournament-ground-insights-data", NorviRex.apiClient.getTournamentGroundInsightsData(
                AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, tournamentId, groundId, type),
                TournamentInsightsCallback(this, dialog))
    }

    /** Keeps the highlight rows of the kinds the list can show, in the order received. */
    fun buildHighlightsList(data: List<HighlightsPlayerData>): List<HighlightsPlayerData> {
        val kinds = HighlightsPlayerData.newInstance()
        return data.filter { it.itemType in kinds.TYPE_BATTING..kinds.TYPE_TEAM_MOST_RUNS_SCORED }
    }

    /** Statement lines under a card; with none, the list and its divider are hidden. */
    fun setStatements(statements: List<TitleValueModel>?, list: RecyclerView?, divider: View?, lastInningCount: Int) {
        if (statements.isNullOrEmpty()) {
            list?.visibility = View.GONE
            divider?.visibility = View.GONE
            return
        }
        val adapter = InsightsStatementsAdapter(requireActivity(), statements)
        adapter.setLastInningCount(lastInningCount)
        list?.adapter = adapter
        list?.visibility = View.VISIBLE
        divider?.visibility = View.VISIBLE
    }

    fun showError(show: Boolean, message: String?) {
        tvError.visibility = if (show) View.VISIBLE else View.GONE
        tvError.text = message
        if (show)
            lnrInsightData.visibility = View.GONE
    }

    fun isFullyVisible(view: View): Boolean {
        val bounds = Rect()
        focusAwareView.getHitRect(bounds)
        return view.getLocalVisibleRect(bounds) && bounds.height() >= view.height
    }

    private fun drawPie(chart: PieChart, legend: LinearLayout, rows: List<TitleValueModel>) {
        legend.removeAllViews()
        val entries = ArrayList<PieEntry>()
        for (row in rows) {
            val value = row.value?.toFloatOrNull() ?: continue
            if (value > 0)
                entries.add(PieEntry(value, row.title))
        }
        if (entries.isEmpty()) {
            chart.clear()
            legend.visibility = View.GONE
            return
        }
        val colors = ChartColors.getColors(activity)
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(*colors)
        chart.data = PieData(dataSet)
        chart.invalidate()
        entries.forEachIndexed { i, entry ->
            val label = TextView(activity)
            label.text = "${entry.label}: ${entry.value.toInt()}"
            label.setTextColor(colors[i % colors.size])
            legend.addView(label)
        }
        legend.visibility = View.VISIBLE
    }
}
