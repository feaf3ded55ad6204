package app.insights.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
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
import com.norvirex.norvirex.model.BestPartnershipModel
import com.norvirex.norvirex.model.BoundaryComparisonModel
import com.norvirex.norvirex.model.HighestRunInOverModel
import com.norvirex.norvirex.model.MaidenOverInInningModel
import com.norvirex.norvirex.model.MatchScoreModel
import com.norvirex.norvirex.model.OverComparisonModel
import com.norvirex.norvirex.model.RunComparisionModel
import app.insights.charts.ChartMarkerView
import kotlinx.android.synthetic.main.fragment_batting_insight.*
import kotlin.jvm.internal.Ref

/**
 * Batting tab of a past match's insights: loads the match score first, then each batting card of
 * the match (match_id of the host's intent) through its callback, which fills and shows the card.
 */
class BattingInsightFragment : Fragment() {
    @get:JvmName("gsonValue") @set:JvmName("gsonValue")
    var gson: Gson = Gson()
    lateinit var matchScoreModel: MatchScoreModel
    lateinit var bestBatsmanModel: BestBatsmanInInningModel
    lateinit var bestFiveOverModel: BestFiveOverModel
    lateinit var highestRunInOverModel: HighestRunInOverModel
    lateinit var maidenOverInInning: MaidenOverInInningModel
    lateinit var responseRunComparision: RunComparisionModel
    private var overComparisonModel: OverComparisonModel? = null
    lateinit var boundaryComparisonModel: BoundaryComparisonModel
    lateinit var bestPartnershipModel: BestPartnershipModel
    /** Inning asked for by the over comparison card; null asks for the default one. */
    var overComparisonInning: Int? = null
    /** Innings asked for by the boundary comparison and best partnership cards; null asks for the default one. */
    var boundaryComparisonInning: Int? = null
    var bestPartnershipInning: Int? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /** The best batsman card reads its inning and statements through this name. */
    val insights: BestBatsmanInInningModel
        get() = bestBatsmanModel

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    fun getGson(): Gson = gson

    fun setOverComparisonModel(model: OverComparisonModel) {
        overComparisonModel = model
    }

    fun getOverComparisonModel(): OverComparisonModel = overComparisonModel!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_batting_insight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMatchScore()
    }

    override fun onStart() {
        super.onStart()
        val listener = MatchScoreScrollListener(this)
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(listener)
        scrollListener = listener
    }

    override fun onStop() {
        // The view's observer is asked again: the one seen at start dies once the view is attached.
        scrollListener?.let { nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
        super.onStop()
    }

    private val matchId: Int
        get() = requireActivity().intent.getIntExtra("match_id", 0)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    val matchScore: MatchScoreModel?
        get() = if (this::matchScoreModel.isInitialized) matchScoreModel else null

    val bestFiveOverData: BestFiveOverModel?
        get() = if (this::bestFiveOverModel.isInitialized) bestFiveOverModel else null

    /** A card section is visible when all of its height lies in the scrolled window. */
    fun isViewVisible(view: View?): Boolean {
        if (view == null || view.visibility != View.VISIBLE)
            return false
        val bounds = android.graphics.Rect()
        return view.getLocalVisibleRect(bounds) && bounds.height() >= view.height
    }

    // A card's content fades in the first time it is scrolled fully into view.
    private fun fadeInOnce(view: View) {
        if (view.tag == "shown")
            return
        view.tag = "shown"
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(500).start()
    }

    fun animateHighestRunOver() = fadeInOnce(layHighestRunOver)

    fun animateOverComparison() = fadeInOnce(layOverComparision)

    fun animateBoundaryComparison() = fadeInOnce(layBoundaryComparision)

    fun animateMaidenOver() = fadeInOnce(layMaidenOver)

    fun animateBestBatsman() = fadeInOnce(layBestBatsman)

    /** The best five overs chart replays its bars while it stays in view. */
    fun animateBestFiveOver() = chartBestFiveOver.animateXY(1000, 1000)

    fun loadMatchScore() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            return
        }
        val progressDialog = Ref.ObjectRef<Dialog?>()
        progressDialog.element = AppUtils.showProgressDialog(activity, true)
        ApiCallManager.enqueue("get_match_score_insights", NorviRex.apiClient.getMatchScoreInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId),
                MatchScoreCallback(this, progressDialog))
    }

    /** Loads every batting card; runs after the match score, whether or not it loaded. */
    fun updateCards() {
        progressBar.visibility = View.VISIBLE
        val header = AppUtils.getApiHeader(activity)
        val token = NorviRex.getInstance().authToken
        val client = NorviRex.apiClient
        ApiCallManager.enqueue("get_best_batsman_in_inning_insights",
                client.getBestBatsmanInInningInsights(header, token, matchId, null), BestBatsmanCallback(this))
        ApiCallManager.enqueue("get_batting_runcomparision_insights",
                client.getBattingRunComparisionInsights(header, token, matchId, null), RunComparisonCallback(this))
        loadOverComparison()
        ApiCallManager.enqueue("get_best_five_over_insights",
                client.getBestFiveOverInsights(header, token, matchId), BestFiveOverCallback(this))
        ApiCallManager.enqueue("get_highest_run_over_insights",
                client.getHighestRunOverInsights(header, token, matchId, null), HighestRunOverCallback(this))
        ApiCallManager.enqueue("get_maiden_over_in_inning_insights",
                client.getMaidenOverInInningInsights(header, token, matchId, null), MaidenOverResponseCallback(this))
        loadBoundaryComparison()
        loadBestPartnership()
    }

    fun loadBoundaryComparison() {
        ApiCallManager.enqueue("get_boundary_comparison_insights", NorviRex.apiClient.getBoundaryComparisonInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, boundaryComparisonInning),
                BoundaryComparisonCallback(this))
    }

    fun loadBestPartnership() {
        ApiCallManager.enqueue("get_best_partnership_in_inning_insights", NorviRex.apiClient.getBestPartnershipInInningInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, bestPartnershipInning),
                BestPartnershipCallback(this))
    }

    /** Shows the best partnership card; its filter icon switches it between the two innings. */
    fun bindBestPartnershipData() {
        cardBestPartnership.visibility = View.VISIBLE
        ivFilterBestPartnership.setOnClickListener {
            bestPartnershipInning = if (bestPartnershipInning == 2) 1 else 2
            loadBestPartnership()
        }
    }

    fun loadOverComparison() {
        ApiCallManager.enqueue("get_batting_overcomparision_insights", NorviRex.apiClient.getBattingOverComparisionInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, matchId, overComparisonInning),
                OverComparisonCallback(this))
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun showScoreCard() {
        tvTeamAName.text = matchScoreModel.teamA.name
        tvTeamBName.text = matchScoreModel.teamB.name
        cardMatchScore.visibility = View.VISIBLE
    }

    fun bindBestBatsmanData() {
        tvBestBatsmanTitle.text = bestBatsmanModel.graphConfig?.name
        cardBestBatsman.visibility = View.VISIBLE
    }

    fun bindRunComparison() {
        cardRunComparision.visibility = View.VISIBLE
    }

    fun bindHighestRunInOverData() {
        cardHighestRunOver.visibility = View.VISIBLE
    }

    fun refreshMaidenOver() {
        cardMaidenOver.visibility = View.VISIBLE
    }

    /** One bar per over of the best five overs, the value being the runs of that over. */
    fun drawGraph() {
        val entries = ArrayList<BarEntry>()
        bestFiveOverModel.graphData.forEachIndexed { i, point ->
            entries.add(BarEntry(i.toFloat(), point.value?.toFloatOrNull() ?: 0f))
        }
        val dataSet = BarDataSet(entries, getString(R.string.batting))
        dataSet.color = Color.parseColor("#2E7D32")
        chartBestFiveOver.setData(BarData(dataSet))
        chartBestFiveOver.setMarker(ChartMarkerView(activity))
        chartBestFiveOver.invalidate()
        cardBestFiveOver.visibility = View.VISIBLE
    }

    companion object {
        /** Shows the boundary comparison card; its filter icon switches it between the two innings. */
        @JvmStatic
        fun filterMenuItem(fragment: BattingInsightFragment) {
            fragment.cardBoundaryComparision.visibility = View.VISIBLE
            fragment.ivFilterBoundaryComparision.setOnClickListener {
                fragment.boundaryComparisonInning = if (fragment.boundaryComparisonInning == 2) 1 else 2
                fragment.loadBoundaryComparison()
            }
        }

        /**
         * Shows the over comparison card; its filter icon switches the card between the two
         * innings and loads it again.
         */
        @JvmStatic
        fun setupFilter(fragment: BattingInsightFragment) {
            fragment.cardOverComparision.visibility = View.VISIBLE
            fragment.ivFilterOverComparision.setOnClickListener {
                fragment.overComparisonInning = if (fragment.overComparisonInning == 2) 1 else 2
                fragment.loadOverComparison()
            }
        }
    }
}
