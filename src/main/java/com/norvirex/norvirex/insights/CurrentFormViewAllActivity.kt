package com.norvirex.norvirex.insights

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insights.ui.CurrentFormAdapterListener
import app.insights.ui.CurrentFormCallback
import app.insights.ui.TeamCurrentFormCallback
import app.insights.ui.CurrentFormCountRunnable
import app.insights.ui.CurrentFormViewAllClickListener
import app.insights.ui.InsightsType
import app.insights.ui.PlayerLastMatchAdapter
import app.insights.ui.PlayerFilterInsightsCallback
import app.insights.ui.TeamLastMatchesAdapter
import app.ui.common.tooltip.TooltipManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.FilterPlayerProfile
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.TeamLastMatches

/**
 * Every match of a current form card, page by page: a player's batting or bowling innings, or a
 * team's matches, for the filters of the insights screen that opened it (extras "extra_type",
 * "Conntent Id" the player or team, and the filter lists). A match opens its scoreboard.
 */
class CurrentFormViewAllActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    var insightsType: InsightsType? = null
    var playerId = 0
    var baseResponse: BaseResponse? = null

    /** True once a page has come (or failed), so the next one may be asked for. */
    var isLoading = true

    @set:JvmName("setIsRefreshing")
    var isRefreshing = false

    /** A player's innings and their adapter. */
    var items = ArrayList<LastMatch>()
    var adapter: PlayerLastMatchAdapter? = null

    /** A team's matches and their adapter. */
    var lastMatches = ArrayList<TeamLastMatches>()
    var matchesAdapter: TeamLastMatchesAdapter? = null

    val loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener get() = this
    var countTextView: TextView? = null

    // The filters of the insights screen, as the ids the server takes.
    var teamIds: String? = null
    var tournamentIds: String? = null
    var ballType: String? = null
    var matchInning: String? = null
    var overs: String? = null
    var year: String? = null

    // The player's tournaments of one association year, from the player's filter insight.
    var associationId: String? = null
    var associationYearId: String? = null
    var filterData = ArrayList<FilterPlayerProfile>()
    var filterModels = ArrayList<FilterModel>()
    var selectedCount = 0

    /** The list shown, whichever kind of insights this is. */
    val recyclerItems: MutableList<*> get() = if (insightsType == InsightsType.TEAM_INSIGHTS) lastMatches else items
    val recyclerAdapter: BaseQuickAdapter<*, *>? get() = if (insightsType == InsightsType.TEAM_INSIGHTS) matchesAdapter else adapter
    val currentForms: List<*> get() = recyclerItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_form_view_all)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("activity_title")
        insightsType = intent.getSerializableExtra("extra_type") as InsightsType?
        playerId = intent.getIntExtra("Conntent Id", 0)
        teamIds = checkedIds("teams")
        tournamentIds = checkedIds("tournaments")
        ballType = checkedIds("ball_type")
        matchInning = checkedIds("match_inning")
        overs = checkedIds("overs")
        year = checkedIds("year")
        associationId = intent.getStringExtra("association_id")
        associationYearId = intent.getStringExtra("association_year_id")
        countTextView = findViewById(R.id.tvCount)

        val list = findViewById<RecyclerView>(R.id.rvList)
        list.layoutManager = LinearLayoutManager(this)
        list.addOnItemTouchListener(CurrentFormAdapterListener(this))
        findViewById<View>(R.id.toolbar).setOnClickListener(CurrentFormViewAllClickListener(this))

        loadCurrentForm(null, null, true)
        if (insightsType != InsightsType.TEAM_INSIGHTS) {
            ApiCallManager.enqueue("get_player_filter_insight", NorviRex.apiClient.getPlayerFilterInsight(
                    AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, playerId),
                    PlayerFilterInsightsCallback(this, null))
        }
    }

    /** The ids of the checked entries of a filter list of the intent, comma-joined; null if none. */
    private fun checkedIds(key: String): String? {
        val filters = intent.getParcelableArrayListExtra<FilterModel>(key) ?: return null
        return filters.filter { it.isCheck }.joinToString(",") { it.id }.ifEmpty { null }
    }

    /** A page of the current form; refresh starts again from the first. */
    fun loadCurrentForm(nextPage: Long?, datetime: Long?, refresh: Boolean) {
        isLoading = false
        isRefreshing = refresh
        if (refresh) findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val device = AppUtils.getDeviceId(this)
        val token = NorviRex.getInstance().authToken
        val client = NorviRex.apiClient
        when (insightsType) {
            InsightsType.TEAM_INSIGHTS -> ApiCallManager.enqueue(API_TAG, client.getTeamInsightsAllCurrentForm(device, token,
                    playerId, tournamentIds, ballType, matchInning, overs, nextPage, datetime), TeamCurrentFormCallback(this, refresh))
            InsightsType.BOWLING_INSIGHTS -> ApiCallManager.enqueue(API_TAG, client.getBowlingInsightsAllCurrentForm(device, token,
                    playerId, teamIds, tournamentIds, ballType, matchInning, overs, year, nextPage, datetime), CurrentFormCallback(this, refresh))
            else -> ApiCallManager.enqueue(API_TAG, client.getBattingInsightsAllCurrentForm(device, token,
                    playerId, teamIds, tournamentIds, ballType, matchInning, overs, year, nextPage, datetime), CurrentFormCallback(this, refresh))
        }
    }

    override fun onLoadMoreRequested() {
        val page = baseResponse?.page
        if (isLoading && page != null && page.nextPage > 0) {
            loadCurrentForm(page.nextPage, page.datetime, false)
        } else {
            recyclerAdapter?.loadMoreEnd(true)
        }
    }

    fun setLoadingComplete(complete: Boolean) {
        isLoading = complete
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    /** The server's message in place of the list, or the list back. */
    fun toggleErrorView(show: Boolean, message: String?) {
        val empty = findViewById<TextView>(R.id.tvEmpty)
        empty.visibility = if (show) View.VISIBLE else View.GONE
        empty.text = message
    }

    fun showEmptyState(show: Boolean, message: String?) = toggleErrorView(show, message)

    /** The number of the player's tournaments the list covers, once the filter insight came. */
    fun updateViews() {
        countTextView?.post(CurrentFormCountRunnable(this, selectedCount))
    }

    /** Back to the latest match, at the top of the list. */
    fun openFormDetails() {
        findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(0)
    }

    fun showNoFormMessage() {
        AppUtils.showMessage(this, getString(R.string.no_current_form), 1, false)
    }

    fun showToolTip(view: View, message: String, duration: Int) {
        val builder = TooltipManager.TooltipBuilder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, TooltipManager.TooltipPosition.BOTTOM)
                .closePolicy(TooltipManager.TooltipOption.DURATION, duration.toLong())
                .clickToHide(true)
                .withArrow(true)
                .text(message)
                .build()
        TooltipManager.make(this, builder).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        ApiCallManager.cancelCall(API_TAG)
        ApiCallManager.cancelCall("get_player_filter_insight")
        super.onDestroy()
    }

    companion object {
        const val API_TAG = "get_all_current_form"

        /** The adapter of a player's innings, whose rows open their scoreboard. */
        fun getCurrentFormAdapter(activity: CurrentFormViewAllActivity): PlayerLastMatchAdapter? = activity.adapter
    }
}
