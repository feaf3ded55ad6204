/*
 * Fills the bowling insight cards of one match from four separate server requests. loadData checks
 * that the view exists and the network is up. It then enqueues each request for the match id taken
 * from the host activity's intent, and gives each request a callback object that holds this
 * fragment. Results are kept in the public setters and lateinit fields. Each bind method reads its
 * stored model and makes its card visible, so a card stays hidden until its data is stored. The
 * scroll listener is added to the scroll view's tree observer while the view exists and is removed
 * before the view is destroyed.
 */
package com.norvirex.norvirex.insights

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.insights.charts.ChartMarkerView
import app.insights.ui.BestBowlerInningsCallback
import app.insights.ui.BowlingBestFiveOverCallback
import app.insights.ui.BoundariesInOverCallback
import app.insights.ui.InsightsScrollChangedListener
import app.insights.ui.TypeOfWicketsResponseCallback
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BestBatsmanInInningModel
import com.norvirex.norvirex.model.BestFiveOverModel
import com.norvirex.norvirex.model.BoundariesInOverModel
import com.norvirex.norvirex.model.MatchScoreModel
import com.norvirex.norvirex.model.TypeOfWicketsModel
import kotlinx.android.synthetic.main.fragment_match_bowling_insight.*

/**
 * Bowling tab of a past match's insights. The host calls loadData the first time the tab is
 * selected; each card of the match (match_id of the host's intent) is filled by its callback.
 */
class MatchBowlingInsightFragment : Fragment() {
    // The accessors get the JVM name gsonValue because a property named gson would otherwise
    // produce getGson and setGson, which would clash with the explicit setGson and getGson below.
    @get:JvmName("gsonValue") @set:JvmName("gsonValue")
    var gson: Gson = Gson()
    private var bestBowlerModel: BestBatsmanInInningModel? = null
    // Read by bindViews. Like the other lateinit models, reading it before assignment throws
    // UninitializedPropertyAccessException, so bindViews must run after it is set.
    lateinit var bestFiveOverModel: BestFiveOverModel
    lateinit var boundariesInOverModel: BoundariesInOverModel
    lateinit var typeOfWicketsModel: TypeOfWicketsModel
    // Stays null until setMatchScoreModel is called; while it is null, bindViews labels the series
    // with the generic bowling string.
    private var matchScore: MatchScoreModel? = null

    /** The boundaries card reads its inning and statements through this name. */
    val insights: BoundariesInOverModel
        get() = boundariesInOverModel

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    fun getGson(): Gson = gson

    fun setInsights(model: BestBatsmanInInningModel) {
        bestBowlerModel = model
    }

    // Throws NullPointerException until setInsights has stored a model; refreshAdapter relies on
    // that order.
    fun getModel(): BestBatsmanInInningModel = bestBowlerModel!!

    /** The score the batting tab loaded; its teams name the best five over series. */
    fun setMatchScoreModel(matchScoreModel: MatchScoreModel) {
        matchScore = matchScoreModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_bowling_insight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the same listener instance that onDestroyView removes. It is created when the
        // fragment is constructed, so it already exists here.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDestroyView() {
        // the window's observer outlives this view
        nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    private val scrollListener = InsightsScrollChangedListener(this)

    /** The best bowler response, once it came in; its match info tells the innings. */
    val bestBowlerData: BestBatsmanInInningModel?
        get() = bestBowlerModel

    // Unlike bestBowlerData, this non-null view throws if no response has been stored yet.
    val matchInsightData: BestBatsmanInInningModel
        get() = bestBowlerModel!!

    /** Whether the section shows at least partly on screen. */
    fun isViewVisible(view: View?): Boolean = view != null && view.getLocalVisibleRect(Rect())

    // Read from the host activity's intent on each access. A missing extra gives 0, and a detached
    // fragment makes requireActivity throw IllegalStateException.
    private val matchId: Int
        get() = requireActivity().intent.getIntExtra("match_id", 0)

    fun loadData() {
        // Returns before any request when there is no view (before onCreateView or after
        // onDestroyView), because the bind methods touch views. Nothing here retries, so the cards
        // stay hidden until loadData runs again.
        if (view == null || !AppUtils.isNetworkAvailable(activity)) {
            return
        }
        // The four requests do not depend on each other, so their responses can fill the cards in
        // any order.
        loadBestBatsman()
        loadBestFiveOver()
        loadBoundariesInOver()
        loadTypeOfWickets()
    }

    fun loadBestBatsman() {
        ApiCallManager.enqueue("get_best_bowler_in_inning_insights", NorviRex.apiClient.getBestBowlerInInningInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, null),
                BestBowlerInningsCallback(this))
    }

    fun loadBestFiveOver() {
        ApiCallManager.enqueue("get_bowling_best_five_over_insights", NorviRex.apiClient.getBowlingBestFiveOverInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId),
                BowlingBestFiveOverCallback(this))
    }

    fun loadBoundariesInOver() {
        ApiCallManager.enqueue("get_boundaries_in_an_over_insights", NorviRex.apiClient.getBoundariesInAnOverInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, null),
                BoundariesInOverCallback(this))
    }

    fun loadTypeOfWickets() {
        ApiCallManager.enqueue("get_bowling_type_of_wickets_insights", NorviRex.apiClient.getBowlingTypeOfWicketsInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, null),
                TypeOfWicketsResponseCallback(this))
    }

    fun refreshAdapter() {
        // A null graphConfig or name leaves the title empty, but the card is shown either way.
        tvBestBowlerTitle.text = getModel().graphConfig?.name
        cardBestBatsman.visibility = View.VISIBLE
    }

    fun bindBoundariesStatements() {
        tvBoundariesInOverTitle.text = boundariesInOverModel.graphConfig?.name
        cardBoundariesInOver.visibility = View.VISIBLE
    }

    fun setupStatements() {
        // Only reveals the card; nothing here fills its content.
        cardTypeOfWickets.visibility = View.VISIBLE
    }

    companion object {
        /** One bar per over of the best five overs, the value being the runs given in that over. */
        @JvmStatic
        fun bindViews(fragment: MatchBowlingInsightFragment) {
            val entries = ArrayList<BarEntry>()
            // Bars sit at x = 0, 1, 2 and so on, in response order. A null or non-numeric value
            // becomes 0, so values "12", "x" give bars of 12 and 0.
            fragment.bestFiveOverModel.graphData.forEachIndexed { i, point ->
                entries.add(BarEntry(i.toFloat(), point.value?.toFloatOrNull() ?: 0f))
            }
            val score = fragment.matchScore
            val label = if (score != null) "${score.teamA.name} vs ${score.teamB.name}" else fragment.getString(R.string.bowling)
            val dataSet = BarDataSet(entries, label)
            dataSet.color = Color.parseColor("#1565C0")
            fragment.chartBestFiveOver.setData(BarData(dataSet))
            // invalidate redraws the chart with the new data, and the card is shown only after the
            // chart has its data.
            fragment.chartBestFiveOver.setMarker(ChartMarkerView(fragment.activity))
            fragment.chartBestFiveOver.invalidate()
            fragment.cardBestFiveOver.visibility = View.VISIBLE
        }
    }
}
