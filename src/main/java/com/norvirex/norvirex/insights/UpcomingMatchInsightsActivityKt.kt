/*
 * Shows pre-match insights for one match, picked by the match_id extra: a header plus cards for
 * toss, batting and bowling order, fighting total, best and attacking players, bowlers to attack,
 * wicket takers, and an outcome pie chart. Each card's data comes from a load method that hands an
 * API call and a progress dialog to a callback object built with this activity. Bind and show
 * methods then copy the lateinit model fields into views; the public fields, run* wrappers and
 * companion functions are the ways in from outside. Section layouts use tag 1 to mean "not yet
 * reported fully visible". Sharing hides the icons, checks storage permission, renders the card
 * into an image and opens a share sheet. Broadcasts on "intent_filter_mqtt_data" are handled only
 * while resumed.
 */
package com.norvirex.norvirex.insights

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.common.tooltip.TooltipManager
import com.norvirex.android.util.AppUtils
import app.base.common.utils.ChartColors
import app.base.common.utils.GridSpacingItemDecoration
import app.ui.handlers.AnalyticsHelper
import app.ui.handlers.ResultCallback
import app.tournament.ui.TabPagerAdapter
import app.insights.charts.ChartMarkerView
import app.insights.ui.AttackingBatsmanCallback
import app.insights.ui.BattingOrderAdapter
import app.insights.ui.BowlingOrderCallback
import app.insights.ui.UpcomingInsightsInfoDialogListener
import app.insights.ui.FightingTotalCallback
import app.insights.ui.FightingTotalTeamGroundAdapter
import app.insights.ui.InsightsFilterDialogFragment
import app.base.main.insights.ManageableBowlerCallback
import app.insights.ui.OutcomeOfAllMatchesCallback
import app.insights.ui.SuggestedBattingOrderCallback
import app.insights.ui.TopBatsmanScoreAdapter
import app.insights.ui.TopBatsmanStatsAdapter
import app.insights.ui.TopThreeBowlerCallback
import app.insights.ui.TossInsightsCallback
import app.insights.ui.BatsmanItemClickListener
import app.insights.ui.UpcomingInsightsItemClickListener
import app.insights.ui.UpcomingInsightsPageChangeListener
import app.insights.ui.UpcomingInsightsPageListener
import app.insights.ui.UpcomingInsightsScrollListener
import app.insights.ui.UpcomingMatchChildClickListener
import app.insights.ui.UpcomingMatchDetailCallback
import app.insights.ui.UpcomingMatchInsightsCallback
import app.insights.ui.UpcomingMatchItemClickListener
import app.insights.ui.UpcomingTeamABestBowlerClickListener
import app.insights.ui.UpcomingTeamBBestBowlerClickListener
import app.insights.ui.UpcomingWicketTakingBowlersClickListener
import app.insights.ui.UpcomingMatchTeamAClickListener
import app.insights.ui.UpcomingMatchTeamBClickListener
import app.insights.ui.UpcomingPermissionClickListener
import app.insights.ui.UpcomingPlayerClickAdapter
import app.insights.ui.UpcomingToLiveDialogListener
import app.insights.ui.UpcomingWicketBowlersCallback

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FightingTotalTeamGround
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.MatchInfo
import com.norvirex.norvirex.model.OutcomOfAllMatches
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.TossInsightsData
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_upcoming_match_insights.*

import org.json.JSONObject

/**
 * Activity for the upcoming-match insights screen; it also serves as the click handler for its
 * icons, the ResultCallback for the filter dialog and the change listener for help tooltips.
 */
class UpcomingMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, ResultCallback,
    TooltipManager.ChangeListener {

    /**
     * Card view that the next share captures; onClick sets it just before startShare, and
     * createShareBitmap draws it.
     */
    internal lateinit var shareView: View
    lateinit var gson: Gson
    /**
     * Falls back to 0 when the launching intent has no match_id extra; every API request on this
     * screen sends this value.
     */
    var matchId = 0

    /**
     * Index of the over filter last chosen in the fighting-total dialog; it is passed back to the
     * dialog as its current selection and updated in onResult.
     */
    private var selectedFilterIndex = 0
    /**
     * Filter rows built from fightingTotal.filterData.overs on the first filter tap; it is null
     * until then and is not rebuilt afterwards.
     */
    private var filterModels: ArrayList<FilterModel>? = null

    /**
     * These five models share the TopThreeBatsman type and are read through graphConfig, matchInfo
     * and graphDataBestBatsman.teamA/teamB. Being lateinit, they start unset, so readers either
     * check isInitialized or assume their card was bound.
     */
    lateinit var topThreeBatsman: TopThreeBatsman
    lateinit var attackingBatsman: TopThreeBatsman
    lateinit var wicketTakingBowlers: TopThreeBatsman
    lateinit var topThreeBowler: TopThreeBatsman
    lateinit var manageableBowler: TopThreeBatsman
    /**
     * Adapters are recreated each time their card binds; one is only created when that team's list
     * is non-empty.
     */
    lateinit var attackingPlayerAdapterTeamA: TopBatsmanScoreAdapter
    lateinit var attackingPlayerAdapterTeamB: TopBatsmanScoreAdapter
    lateinit var wicketTaikingBowlersAdapterTeamA: TopBatsmanScoreAdapter
    lateinit var wicketTaikingBowlersAdapterTeamB: TopBatsmanScoreAdapter
    lateinit var bestBatsmanAdapterTeamA: TopBatsmanStatsAdapter
    lateinit var bestBatsmanAdapterTeamB: TopBatsmanStatsAdapter
    lateinit var bestBowlerAdapterTeamA: TopBatsmanStatsAdapter
    lateinit var bestBowlerAdapterTeamB: TopBatsmanStatsAdapter
    lateinit var manageableBowlerAdapterTeamA: TopBatsmanStatsAdapter
    lateinit var manageableBowlerAdapterTeamB: TopBatsmanStatsAdapter
    private lateinit var statesPagerAdapterBowler: TabPagerAdapter
    private lateinit var statesPagerAdapter: TabPagerAdapter
    lateinit var outcomeOfAllMatches: OutcomOfAllMatches
    lateinit var upcomingMatchDetail: UpcomingMatchDetail
    lateinit var fightingTotal: FightingTotal
    lateinit var suggestedBowlingOrder: SuggestedBowlingOrder
    lateinit var suggestedBattingOrder: SuggestedBattingOrder
    private lateinit var fightingTotalAdapterKt: FightingTotalTeamGroundAdapter
    lateinit var tossInsights: TossInsightsData
    /**
     * Cached pager pages that have already been filled with data; null means the page has not been
     * filled yet, so the load*Fragment methods can still fill it later.
     */
    private var bowlingFragmentFirst: BattingOrderAdapter? = null
    private var battingFragmentFirst: BattingOrderAdapter? = null
    private var battingFragmentSecond: BattingOrderAdapter? = null
    private var bowlingFragmentSecond: BattingOrderAdapter? = null
    /**
     * Bowling sections for the first and second bowling pages; loadBowlingFragment hands them to
     * the pages as they are when the page is first filled.
     */
    var bowlingSectionsFirst: ArrayList<SuggestedBowlingSection>? = null
    var bowlingSectionsSecond: ArrayList<SuggestedBowlingSection>? = null
    /**
     * Text and title for the share sheet, copied from the shared card's graphConfig in onClick.
     */
    private var shareText: String? = null
    private var shareTitle: String? = null
    /**
     * Help icon whose tooltip is showing, so onShow and onHide can swap its image; onHide clears
     * it again.
     */
    private var helpIconView: SquaredImageView? = null
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so broadcasts sent
     * while paused are not received.
     */
    private lateinit var mMessageReceiver: MatchInsightsReceiver
    /**
     * Stays -1 until the first match-event message; once a message sets it to 1, handleLiveMessage
     * ignores all later ones.
     */
    private var liveStatusType = -1
    /**
     * Set in setupViews and read by the pie chart, legend, value labels and tooltips, so those
     * setups must run after setupViews.
     */
    private var typeface: Typeface? = null
    var teamNames: ArrayList<String>? = null

    /**
     * Startup order matters: the layout must be set before the synthetic view properties are used,
     * setupViews must run before setupPieChart because it creates the typeface, and
     * initSectionVisibility sends the first request (the match detail).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upcoming_match_insights)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        // The "(Pre)" argument fills the match insight title string; showInfoDialog reuses the
        // same title.
        title = getString(R.string.title_match_insight, "(Pre)")
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extra yields 0, which is then sent as the match id in every request.
        matchId = intent.getIntExtra("match_id", 0)
        mMessageReceiver = MatchInsightsReceiver()
        setupViews()
        setupPieChart(chartOutComOfALL)
        initSectionVisibility()
        // Argument 2 is passed unchanged to the app-wide subscription call.
        NorviRex.getInstance().subscribeMatchScoring(2)

        // Failure to log the visit event is only printed, so the screen still opens.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Upcoming_Match_Insights_Visits")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the click targets, then the eleven lists: each gets its own vertical layout manager,
     * nested scrolling turned off, and its own item touch listener class.
     */
    private fun setupViews() {
        // Loaded from an asset named by a string resource; if the asset is missing,
        // createFromAsset throws and onCreate fails.
        typeface = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
        ivFilterFightingTotal.setOnClickListener(this)
        txtFielder1.setOnClickListener(this)
        txtFielder2.setOnClickListener(this)
        txtFielder1Bowling.setOnClickListener(this)
        txtFielder2Bowling.setOnClickListener(this)
        ivInfoTossInsights.setOnClickListener(this)
        ivShareTossInsights.setOnClickListener(this)
        ivInfoBattingOrder.setOnClickListener(this)
        ivShareBattingOrder.setOnClickListener(this)
        ivInfoFightingTotal.setOnClickListener(this)
        ivShareFightingTotal.setOnClickListener(this)
        ivInfoBestBatsman.setOnClickListener(this)
        ivShareBestBatsman.setOnClickListener(this)
        ivInfoBestBowler.setOnClickListener(this)
        ivShareBestBowler.setOnClickListener(this)
        ivInfoBowlersToAttack.setOnClickListener(this)
        ivShareBowlersToAttack.setOnClickListener(this)
        ivInfoAttackingBatsman.setOnClickListener(this)
        ivShareAttackingBatsman.setOnClickListener(this)
        ivInfoWicketTackingBowlers.setOnClickListener(this)
        ivShareWicketTackingBowlers.setOnClickListener(this)
        ivInfoBowlingOrder.setOnClickListener(this)
        ivShareBowlingOrder.setOnClickListener(this)
        ivInfoOutComOfALL.setOnClickListener(this)
        ivShareOutComOfALL.setOnClickListener(this)

        val layoutManagerFightingTotal = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamABestBatsman = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamBBestBatsman = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamABestBowler = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamBBestBowler = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamABowlersToAttack = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamBBowlersToAttack = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamAAttackingBatsman = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamBAttackingBatsman = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamAWicketTackingBowlers = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layoutManagerTeamBWicketTackingBowlers = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recycleTeamABestBatsman.layoutManager = layoutManagerTeamABestBatsman
        recycleTeamBBestBatsman.layoutManager = layoutManagerTeamBBestBatsman
        recycleTeamABestBowler.layoutManager = layoutManagerTeamABestBowler
        recycleTeamBBestBowler.layoutManager = layoutManagerTeamBBestBowler
        recycleTeamABowlersToAttack.layoutManager = layoutManagerTeamABowlersToAttack
        recycleTeamBBowlersToAttack.layoutManager = layoutManagerTeamBBowlersToAttack
        recycleTeamAAttackingBatsman.layoutManager = layoutManagerTeamAAttackingBatsman
        recycleTeamBAttackingBatsman.layoutManager = layoutManagerTeamBAttackingBatsman
        recycleTeamAWicketTackingBowlers.layoutManager = layoutManagerTeamAWicketTackingBowlers
        recycleTeamBWicketTackingBowlers.layoutManager = layoutManagerTeamBWicketTackingBowlers
        recycleFightingTotal.layoutManager = layoutManagerFightingTotal

        // Nested scrolling is turned off so that these lists, which sit inside nestedScrollView,
        // scroll with the page instead of on their own.
        recycleFightingTotal.isNestedScrollingEnabled = false
        recycleTeamABestBatsman.isNestedScrollingEnabled = false
        recycleTeamBBestBatsman.isNestedScrollingEnabled = false
        recycleTeamABestBowler.isNestedScrollingEnabled = false
        recycleTeamBBestBowler.isNestedScrollingEnabled = false
        recycleTeamABowlersToAttack.isNestedScrollingEnabled = false
        recycleTeamBBowlersToAttack.isNestedScrollingEnabled = false
        recycleTeamAAttackingBatsman.isNestedScrollingEnabled = false
        recycleTeamBAttackingBatsman.isNestedScrollingEnabled = false
        recycleTeamAWicketTackingBowlers.isNestedScrollingEnabled = false
        recycleTeamBWicketTackingBowlers.isNestedScrollingEnabled = false

        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        // Only the fighting-total list gets item spacing; the arguments are 1 column, the dp_8
        // spacing in pixels, true and 0.
        recycleFightingTotal!!.addItemDecoration(GridSpacingItemDecoration(1, spacing, true, 0))
        // Each list gets a different touch listener class built with this activity, so a tap
        // behaves according to which list was touched.
        recycleTeamABestBatsman.addOnItemTouchListener(BatsmanItemClickListener(this))
        recycleTeamBBestBatsman.addOnItemTouchListener(UpcomingMatchItemClickListener(this))
        recycleTeamABestBowler.addOnItemTouchListener(UpcomingTeamABestBowlerClickListener(this))
        recycleTeamBBestBowler.addOnItemTouchListener(UpcomingTeamBBestBowlerClickListener(this))
        recycleTeamABowlersToAttack.addOnItemTouchListener(UpcomingPlayerClickAdapter(this))
        recycleTeamBBowlersToAttack.addOnItemTouchListener(UpcomingMatchChildClickListener(this))
        recycleTeamAAttackingBatsman.addOnItemTouchListener(UpcomingMatchTeamAClickListener(this))
        recycleTeamBAttackingBatsman.addOnItemTouchListener(UpcomingMatchTeamBClickListener(this))
        recycleTeamAWicketTackingBowlers.addOnItemTouchListener(UpcomingWicketTakingBowlersClickListener(this))
        recycleTeamBWicketTackingBowlers.addOnItemTouchListener(UpcomingInsightsItemClickListener(this))
    }

    /**
     * Starts the match-detail request, then hides nine section layouts and sets their tags to 1 so
     * each can be reported fully visible once. INVISIBLE, unlike GONE, keeps their space in the
     * layout.
     */
    private fun initSectionVisibility() {
        loadUpcomingMatchDetail()
        layBattingOrder.visibility = View.INVISIBLE
        layFightingTotal.visibility = View.INVISIBLE
        layBestBatsman.visibility = View.INVISIBLE
        layBestBowler.visibility = View.INVISIBLE
        layBowlersToAttack.visibility = View.INVISIBLE
        layAttackingBatsman.visibility = View.INVISIBLE
        layWicketTackingBowlers.visibility = View.INVISIBLE
        layBowlingOrder.visibility = View.INVISIBLE
        layOutComeOfAll.visibility = View.INVISIBLE
        layBattingOrder.tag = 1
        layFightingTotal.tag = 1
        layBestBatsman.tag = 1
        layBestBowler.tag = 1
        layBowlersToAttack.tag = 1
        layAttackingBatsman.tag = 1
        layWicketTackingBowlers.tag = 1
        layBowlingOrder.tag = 1
        layOutComeOfAll.tag = 1
        // The scroll listener is attached to the scroll view's tree observer, so it runs on every
        // scroll change of the page.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(UpcomingInsightsScrollListener(this))
    }

    /**
     * Every load method follows the same pattern: show a progress dialog, then hand ApiCallManager
     * a tag string, the API call built from the user token, the app auth token and matchId, and a
     * callback holding this activity and the dialog.
     */
    private fun loadUpcomingMatchDetail() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_upcoming_match_detail",
            NorviRex.apiClient.getUpcomingMatchDetail(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            UpcomingMatchDetailCallback(this, dialog)
        )
    }

    private fun loadTopThreeBowling() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_top_three_bowling",
            NorviRex.apiClient.getTopThreeBowlingPerformance(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            TopThreeBowlerCallback(this, dialog)
        )
    }

    private fun loadTopThreeBatting() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_top_three_batsman",
            NorviRex.apiClient.getTopThreeBattingPerformance(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            UpcomingMatchInsightsCallback(this, dialog)
        )
    }

    private fun loadManageableBowlers() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_manageable_bowlers",
            NorviRex.apiClient.getManageableBowlers(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            ManageableBowlerCallback(this, dialog)
        )
    }

    private fun loadUpcomingTossInsights() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_upcoming_match_toss_insights",
            NorviRex.apiClient.getUpcomingMatchTossInsights(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            TossInsightsCallback(this, dialog)
        )
    }

    private fun loadWicketTakingBowlers() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_wicket_tacking_bowlers",
            NorviRex.apiClient.getWicketTackingBowlers(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            UpcomingWicketBowlersCallback(this, dialog)
        )
    }

    private fun loadOutcomeOfAll() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_outcome_of_all_insights",
            NorviRex.apiClient.getOutcomeOfAllInsights(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            OutcomeOfAllMatchesCallback(this, dialog)
        )
    }

    private fun loadSuggestedBattingOrder() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_suggested_batting_order_insights",
            NorviRex.apiClient.getSuggestedBattingOrder(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            SuggestedBattingOrderCallback(this, dialog)
        )
    }

    private fun loadSuggestedBowlingOrder() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_suggested_bowling_order_insights",
            NorviRex.apiClient.getSuggestedBowlingOrder(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            BowlingOrderCallback(this, dialog)
        )
    }

    /**
     * The overs string is sent as an extra request parameter; onResult passes the chosen entry of
     * filterData.overs, which may be "-1".
     */
    private fun loadFightingTotal(overs: String) {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_fighting_total_insights",
            NorviRex.apiClient.getFightingTotal(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId, overs),
            FightingTotalCallback(this, dialog)
        )
    }

    fun loadAttackingBatsman() {
        val dialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "get_attacking_batsman",
            NorviRex.apiClient.getAttackingBatsman(AppUtils.getUserToken(this), NorviRex.getInstance().authToken, matchId),
            AttackingBatsmanCallback(this, dialog)
        )
    }


    /**
     * Needs upcomingMatchDetail to be set; an empty tournament name is shown as the "individual"
     * string.
     */
    private fun bindMatchHeader() {
        tvTournamentName.text = if (AppUtils.isEmpty(upcomingMatchDetail.tournamentName))
            getString(R.string.individual)
        else
            upcomingMatchDetail.tournamentName

        // The header line is built in three parts, "city | date | overs"; the first two use
        // getColoredText with " | " as the text to color gray.
        tvCityDateOver.text = AppUtils.getColoredText(
            this,
            upcomingMatchDetail.cityName + "  |  ",
            " | ",
            ContextCompat.getColor(this, R.color.gray_text),
            1f
        )
        // startDatetime must match the pattern yyyy-MM-dd'T'HH:mm:ss; it is reformatted as month,
        // day and year for the header and as day, month and time for the summary below.
        tvCityDateOver.append(
            AppUtils.getColoredText(
                this,
                AppUtils.formatDate(
                    upcomingMatchDetail.startDatetime,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM dd, yyyy"
                ) + "  |  ",
                " | ",
                ContextCompat.getColor(this, R.color.gray_text),
                1f
            )
        )
        // For overs 20 this appends "20 Ov.", giving the full line "city  |  date  |  20 Ov.".
        tvCityDateOver.append(upcomingMatchDetail.overs.toString() + " Ov.")

        tvTeamAName.text = upcomingMatchDetail.teamAName
        tvTeamBName.text = upcomingMatchDetail.teamBName
        tvMatchSummury.text = getString(
            R.string.match_sheduld,
            AppUtils.formatDate(upcomingMatchDetail.startDatetime, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, hh:mm aa")
        )
    }

    /**
     * A null view throws right away. The tab labels switch pager pages, the filter icon opens the
     * overs dialog, and info and share icons act on their section's model.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            // Page 0 of each pager shows team A and page 1 shows team B, matching how
            // loadBattingFragment and loadBowlingFragment fill them.
            R.id.txtFielder1 -> {
                viewPager!!.currentItem = 0
            }

            R.id.txtFielder2 -> {
                viewPager!!.currentItem = 1
            }

            R.id.txtFielder1Bowling -> {
                viewPagerBowling!!.currentItem = 0
            }

            R.id.txtFielder2Bowling -> {
                viewPagerBowling!!.currentItem = 1
            }

            // "0" is the filter type; onResult acts only when this tag comes back, which is how a
            // selection is routed to the fighting-total reload.
            R.id.ivFilterFightingTotal -> {
                showFilterDialog("0", selectedFilterIndex)
            }

            R.id.ivInfoTossInsights -> {
                // Info taps before the section's data arrives do nothing, because the lateinit
                // field is checked first; after that, graphConfig must be non-null.
                if (::tossInsights.isInitialized)
                    showHelpTooltip(ivInfoTossInsights, tossInsights.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoBattingOrder -> {
                if (::suggestedBattingOrder.isInitialized)
                    showHelpTooltip(ivInfoBattingOrder, suggestedBattingOrder.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoFightingTotal -> {
                if (::fightingTotal.isInitialized)
                    showHelpTooltip(ivInfoFightingTotal, fightingTotal.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoBestBatsman -> {
                if (::topThreeBatsman.isInitialized)
                    showHelpTooltip(ivInfoBestBatsman, topThreeBatsman.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoBestBowler -> {
                if (::topThreeBowler.isInitialized)
                    showHelpTooltip(ivInfoBestBowler, topThreeBowler.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoBowlersToAttack -> {
                if (::manageableBowler.isInitialized)
                    showHelpTooltip(ivInfoBowlersToAttack, manageableBowler.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoAttackingBatsman -> {
                if (::attackingBatsman.isInitialized)
                    showHelpTooltip(ivInfoAttackingBatsman, attackingBatsman.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoWicketTackingBowlers -> {
                if (::wicketTakingBowlers.isInitialized)
                    showHelpTooltip(ivInfoWicketTackingBowlers, wicketTakingBowlers.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoBowlingOrder -> {
                if (::suggestedBowlingOrder.isInitialized)
                    showHelpTooltip(ivInfoBowlingOrder, suggestedBowlingOrder.graphConfig!!.helpText, 0L)
            }

            R.id.ivInfoOutComOfALL -> {
                if (::outcomeOfAllMatches.isInitialized)
                    showHelpTooltip(ivInfoOutComOfALL, outcomeOfAllMatches.graphConfig!!.helpText, 0L)
            }

            // Unlike the info branches, the other share branches read the section data directly.
            // They rely on that card having been bound first.
            R.id.ivShareTossInsights -> {
                // Toss sharing is guarded like the info branches, so a tap before the toss data
                // arrives does nothing.
                if (::tossInsights.isInitialized) {
                    shareView = cardTossInsights
                    shareText = tossInsights.graphConfig!!.shareText
                    shareTitle = tossInsights.graphConfig!!.name
                    startShare()
                }
            }

            R.id.ivShareBattingOrder -> {
                shareView = cardBattingOrder
                shareText = suggestedBattingOrder.graphConfig!!.shareText
                shareTitle = suggestedBattingOrder.graphConfig!!.name
                startShare()
            }

            R.id.ivShareFightingTotal -> {
                shareView = cardFightingTotal
                shareText = fightingTotal.graphConfig!!.shareText
                shareTitle = fightingTotal.graphConfig!!.name
                startShare()
            }

            R.id.ivShareBestBatsman -> {
                shareView = cardBestBatsman
                shareText = topThreeBatsman.graphConfig!!.shareText
                shareTitle = topThreeBatsman.graphConfig!!.name
                startShare()
            }

            R.id.ivShareBestBowler -> {
                shareView = cardBestBowler
                shareText = topThreeBowler.graphConfig!!.shareText
                shareTitle = topThreeBowler.graphConfig!!.name
                startShare()
            }

            R.id.ivShareBowlersToAttack -> {
                shareView = cardBowlersToAttack
                shareText = manageableBowler.graphConfig!!.shareText
                shareTitle = manageableBowler.graphConfig!!.name
                startShare()
            }
            R.id.ivShareAttackingBatsman -> {
                shareView = cardAttackingBatsman
                shareText = attackingBatsman.graphConfig!!.shareText
                shareTitle = attackingBatsman.graphConfig!!.name
                startShare()
            }
            R.id.ivShareWicketTackingBowlers -> {
                shareView = cardWicketTackingBowlers
                shareText = wicketTakingBowlers.graphConfig!!.shareText
                shareTitle = wicketTakingBowlers.graphConfig!!.name
                startShare()
            }

            R.id.ivShareBowlingOrder -> {
                shareView = cardBowlingOrder
                shareText = suggestedBowlingOrder.graphConfig!!.shareText
                shareTitle = suggestedBowlingOrder.graphConfig!!.name
                startShare()
            }

            R.id.ivShareOutComOfALL -> {
                shareView = cardOutComOfALL
                shareText = outcomeOfAllMatches.graphConfig!!.shareText
                shareTitle = outcomeOfAllMatches.graphConfig!!.name
                startShare()
            }
        }
    }

    /**
     * Icons are hidden before the card is captured, so they do not appear in the shared image;
     * every share path later calls setShareIconsVisible(true).
     */
    private fun startShare() {
        setShareIconsVisible(false)
        checkStoragePermissionAndShare()
    }

    /**
     * Below Android M, storage permission is granted at install time, so sharing goes straight
     * ahead; from M on, a missing grant shows the app's permission dialog instead.
     */
    private fun checkStoragePermissionAndShare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            shareContent()
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareContent()
            } else {
                // The icons stay hidden while this dialog is up; onRequestPermissionsResult or the
                // listener's path has to restore them.
                AppUtils.showPermissionDialog(
                    this,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    UpcomingPermissionClickListener(this)
                )
            }
        }
    }

    private fun shareContent() {
        try {
            // createShareBitmap returns null when rendering fails, and that null is still passed
            // to newInstance.
            val shareDialog = ShareBottomSheetFragment.newInstance(createShareBitmap())
            val args = Bundle()
            args.putString("extra_share_type", "image/*")
            args.putString("dialog_title", "Share via")
            args.putString("extra_share_text", shareText)
            args.putBoolean("extra_is_share", true)
            args.putString("extra_share_content_type", "Upcoming Match Insights")
            args.putString("extra_share_content_name", shareTitle)

            shareDialog.arguments = args

            shareDialog.show(supportFragmentManager, shareDialog.tag)
            // The image has already been rendered by this point, so the icons can come back while
            // the sheet is open.
            setShareIconsVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(this, getString(R.string.something_wrong), 1, false)
            setShareIconsVisible(true)
        }
    }

    /**
     * Builds one image, top to bottom: logo, title strip (120 px), the captured card, then a link
     * strip (80 px), with 25 px of margins above and below the logo. For a 100 px logo and a 600 px
     * card, the image height is 100 + 120 + 600 + 80 + 25 = 925 px, and its width is the card's width.
     */
    private fun createShareBitmap(): Bitmap? {
        try {
            // The card must already be laid out: a zero width or height makes createBitmap throw,
            // which is caught below and ends with a null result.
            val bitmapCardView = Bitmap.createBitmap(shareView.width, shareView.height, Bitmap.Config.ARGB_8888)
            val cardCanvas = Canvas(bitmapCardView)

            //draw logo
            val logoIconBm = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)

            //append cardview
            shareView.draw(cardCanvas)

            //draw website link
            val bitmapWebsiteLink = Bitmap.createBitmap(cardCanvas.width, 80, Bitmap.Config.ARGB_8888)
            // The link strip has no fill of its own, so the main background color shows through
            // behind the link text.
            val canvasWebLink = Canvas(bitmapWebsiteLink)

            // Center-aligned paint, so the x coordinate given to drawText is the middle of the
            // strip.
            val paintWebLink = createTextPaint(R.color.white, 40f, getString(R.string.font_sourcesans_pro_regular))

            // Baseline at y 30 inside the 80 px strip, drawn horizontally centered.
            canvasWebLink.drawText(getString(R.string.website_link), (canvasWebLink.width / 2).toFloat(), 30f, paintWebLink)

            //Draw title
            val bitmapTitle = Bitmap.createBitmap(cardCanvas.width, 120, Bitmap.Config.ARGB_8888)
            val canvasTitle = Canvas(bitmapTitle)
            // Unlike the link strip, the title strip is filled with dark_gray before its text is
            // drawn.
            canvasTitle.drawColor(ContextCompat.getColor(this, R.color.dark_gray))
            // Uses the card title's pixel text size so the strip's heading matches on-screen text;
            // the baseline sits at y 70 of 120.
            val paintTitle = createTextPaint(R.color.white, tvTossInsights.textSize, getString(R.string.font_sourcesans_pro_semibold))
            canvasTitle.drawText(getString(R.string.menu_match_insight), (canvasWebLink.width / 2).toFloat(), 70f, paintTitle)

            // The 25 px extra is the 10 px above the logo plus the 15 px between logo and title,
            // so the link strip ends exactly at the bottom edge.
            val imgHeight = logoIconBm.height + bitmapCardView.height + bitmapTitle.height + bitmapWebsiteLink.height + 25
            val bitmapMain = Bitmap.createBitmap(bitmapCardView.width, imgHeight, Bitmap.Config.ARGB_8888)
            val mainCanvas = Canvas(bitmapMain)
            //draw bg color on main bitmap canvas
            mainCanvas.drawColor(ContextCompat.getColor(this, R.color.dark_bold_text))
            // The logo is centered horizontally: for a 600 px card and a 100 px logo, x = 300 - 50
            // = 250, drawn at y 10.
            mainCanvas.drawBitmap(logoIconBm, ((bitmapCardView.width / 2) - (logoIconBm.width / 2)).toFloat(), 10f, null)
            mainCanvas.drawBitmap(bitmapTitle, 0f, (10 + logoIconBm.height + 15).toFloat(), null)
            // The card starts right below the title: y = 25 + 120 + logo height, which is 245 for
            // a 100 px logo.
            mainCanvas.drawBitmap(
                bitmapCardView,
                0f,
                (25 + bitmapTitle.height + logoIconBm.height + 0).toFloat(),
                null
            )
            // The link strip starts right below the card; with a 100 px logo and a 600 px card it
            // starts at y 845 and ends at 925.
            mainCanvas.drawBitmap(
                bitmapWebsiteLink,
                0f,
                (25 + bitmapTitle.height + logoIconBm.height + bitmapCardView.height).toFloat(),
                null
            )

            return bitmapMain
        } catch (e: Exception) {
            // On failure the icons are restored here, because shareContent is still going to run
            // with the null image.
            e.printStackTrace()
            setShareIconsVisible(true)
        }

        return null
    }

    /**
     * The empty string is passed as the second button label; the listener and the final true flag
     * are passed unchanged to AppUtils.
     */
    private fun showInfoDialog() {
        AppUtils.showMessageDialog(
            this,
            getString(R.string.title_match_insight, "(Pre)"),
            getString(R.string.info_match_insights),
            getString(R.string.btn_ok),
            "",
            UpcomingInsightsInfoDialogListener,
            true
        )
    }

    /**
     * The shared search menu is reused; only the info item stays visible, and selecting it opens
     * showInfoDialog.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val menuFilter = menu.findItem(R.id.action_filter)
        val menuSearch = menu.findItem(R.id.action_search)
        val menuInfo = menu.findItem(R.id.action_info)
        menuFilter.isVisible = false
        menuSearch.isVisible = false
        menuInfo.isVisible = true
        return true
    }

    /**
     * Both the Up arrow and the info item fall through to the superclass result. Up first sets
     * RESULT_OK and then goes through onBackPressed, so it also resubscribes the insight topics.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        } else if (item.itemId == R.id.action_info) {
            showInfoDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only request code 102 is handled. The grant is checked again rather than read from
     * grantResults, and a denial restores the icons and shows the permission_not_granted message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareContent()
            } else {
                setShareIconsVisible(true)
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
    }

    /**
     * Registration errors are only printed, so resuming never fails here; the receiver listens
     * only for the local "intent_filter_mqtt_data" action.
     */
    override fun onResume() {
        try {
            super.onResume()
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver, IntentFilter("intent_filter_mqtt_data"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here pairs with onResume; an exception, for example when the receiver was
     * never registered, is only printed.
     */
    override fun onPause() {
        try {
            super.onPause()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh two-page adapter each call; offscreenPageLimit equal to the page count keeps
     * both pages alive, so a filled page keeps its data when the user switches pages.
     */
    private fun setupBowlingPager() {
        statesPagerAdapterBowler = TabPagerAdapter(supportFragmentManager, 2)
        var fragmentA = BattingOrderAdapter()
        var fragmentB = BattingOrderAdapter()

        statesPagerAdapterBowler.addFragment(fragmentA, "")
        statesPagerAdapterBowler.addFragment(fragmentB, "")

        viewPagerBowling!!.offscreenPageLimit = statesPagerAdapterBowler.count
        // Page changes on the bowling pager go to UpcomingInsightsPageListener, while the batting
        // pager uses UpcomingInsightsPageChangeListener.
        viewPagerBowling!!.addOnPageChangeListener(UpcomingInsightsPageListener(this))
        viewPagerBowling!!.adapter = statesPagerAdapterBowler
    }

    private fun setupBattingPager() {
        statesPagerAdapter = TabPagerAdapter(supportFragmentManager, 2)
        var fragmentA = BattingOrderAdapter()
        var fragmentB = BattingOrderAdapter()

        statesPagerAdapter.addFragment(fragmentA, "")
        statesPagerAdapter.addFragment(fragmentB, "")

        viewPager!!.offscreenPageLimit = statesPagerAdapter.count
        viewPager!!.addOnPageChangeListener(UpcomingInsightsPageChangeListener(this))
        viewPager!!.adapter = statesPagerAdapter
    }

    /**
     * SRC_IN replaces the icon's color with orange but keeps its shape and alpha; onResult uses it
     * to mark that an over filter is in effect.
     */
    fun tintIconOrange(imageView: SquaredImageView) {
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Needs suggestedBattingOrder to be set. The pager must exist before loadBattingFragment(0)
     * runs; if page 0 is not cached yet, nothing is filled and a later call can still fill it.
     */
    private fun showBattingOrderCard() {
        layBattingOrder.visibility = View.VISIBLE
        // The tag is set back to 1 so this section can again be reported fully visible once,
        // whereas the bowling, fighting-total and outcome cards set 0 when they bind.
        layBattingOrder.tag = 1
        tvBattingOrder.text = suggestedBattingOrder.graphConfig!!.name
        txtFielder1.text = suggestedBattingOrder.matchInfo!!.teamAName
        txtFielder2.text = suggestedBattingOrder.matchInfo!!.teamBName
        setupBattingPager()
        loadBattingFragment(0)
    }

    /**
     * Same steps as the batting card, but using the bowling pager and the bowlingSections lists,
     * and setting the tag to 0.
     */
    private fun showBowlingOrderCard() {
        layBowlingOrder.visibility = View.VISIBLE
        layBowlingOrder.tag = 0
        tvBowlingOrder.text = suggestedBowlingOrder.graphConfig!!.name
        txtFielder1Bowling.text = suggestedBowlingOrder.matchInfo!!.teamAName
        txtFielder2Bowling.text = suggestedBowlingOrder.matchInfo!!.teamBName
        setupBowlingPager()
        loadBowlingFragment(0)
    }

    /**
     * Copies the eight toss counters, four per team, into their text views; graphData, teamA and
     * teamB must all be non-null.
     */
    private fun bindTossInsightsCard() {
        tvTossInsights.text = tossInsights.graphConfig!!.name
        tvTeamA.text = tossInsights.matchInfo!!.teamAName
        tvTeamB.text = tossInsights.matchInfo!!.teamBName
        // The values shown are tossWonBatFirst, tossWonFieldFirst and the matching AndWin
        // counters, each turned to text with toString.
        tvTeamAWonBatFirst.text = tossInsights.graphData!!.teamA!!.tossWonBatFirst.toString()
        tvTeamBWonBatFirst.text = tossInsights.graphData!!.teamB!!.tossWonBatFirst.toString()
        tvTeamAWonFieldFirst.text = tossInsights.graphData!!.teamA!!.tossWonFieldFirst.toString()
        tvTeamBWonFieldFirst.text = tossInsights.graphData!!.teamB!!.tossWonFieldFirst.toString()
        tvTeamABatFirstWin.text = tossInsights.graphData!!.teamA!!.tossWonBatFirstAndWin.toString()
        tvTeamBBatFirstWin.text = tossInsights.graphData!!.teamB!!.tossWonBatFirstAndWin.toString()
        tvTeamAFieldFirstWin.text = tossInsights.graphData!!.teamA!!.tossWonFieldFirstAndWin.toString()
        tvTeamBFieldFirstWin.text = tossInsights.graphData!!.teamB!!.tossWonFieldFirstAndWin.toString()
    }

    /**
     * Shows the card, then handles each team separately: a non-empty list gets a fresh adapter and
     * a visible inner card, while an empty list only reveals that team's no-data text.
     */
    private fun bindAttackingBatsmanCard() {
        cardAttackingBatsman.visibility = View.VISIBLE
        layAttackingBatsman.visibility = View.VISIBLE
        tvAttackingBatsmanTitle.text = attackingBatsman.graphConfig!!.name
        tvTeamAAttackingBatsmanTitle.text = attackingBatsman.matchInfo!!.teamAName
        tvTeamBAttackingBatsmanTitle.text = attackingBatsman.matchInfo!!.teamBName

        // An empty list leaves the team's inner card as it was and its adapter unset, so later
        // code must not assume the adapter exists.
        if (attackingBatsman.graphDataBestBatsman!!.teamA!!.isNotEmpty()) {
            cardTeamAAttackingBatsman.visibility = View.VISIBLE
            attackingPlayerAdapterTeamA = TopBatsmanScoreAdapter(
                this, R.layout.raw_attacking_player, attackingBatsman.graphDataBestBatsman!!.teamA!!, true
            )
            recycleTeamAAttackingBatsman.adapter = attackingPlayerAdapterTeamA
        } else
            tvNotDataTeamAAttacking.visibility = View.VISIBLE

        if (attackingBatsman.graphDataBestBatsman!!.teamB!!.isNotEmpty()) {
            cardTeamBAttackingBatsman.visibility = View.VISIBLE
            attackingPlayerAdapterTeamB = TopBatsmanScoreAdapter(
                this, R.layout.raw_attacking_player, attackingBatsman.graphDataBestBatsman!!.teamB!!, true
            )
            recycleTeamBAttackingBatsman.adapter = attackingPlayerAdapterTeamB
        } else
            tvNotDataTeamBAttacking.visibility = View.VISIBLE
    }

    /**
     * Same structure as the attacking-batsman card and the same row layout, but the adapter's last
     * flag is false instead of true.
     */
    private fun bindWicketTakingBowlersCard() {
        cardWicketTackingBowlers.visibility = View.VISIBLE
        layWicketTackingBowlers.visibility = View.VISIBLE
        tvWicketTackingBowlersTitle.text = wicketTakingBowlers.graphConfig!!.name
        tvTeamAWicketTackingBowlersTitle.text = wicketTakingBowlers.matchInfo!!.teamAName
        tvTeamBWicketTackingBowlersTitle.text = wicketTakingBowlers.matchInfo!!.teamBName

        if (wicketTakingBowlers.graphDataBestBatsman!!.teamA!!.isNotEmpty()) {
            cardTeamAWicketTackingBowlers.visibility = View.VISIBLE
            wicketTaikingBowlersAdapterTeamA = TopBatsmanScoreAdapter(
                this, R.layout.raw_attacking_player, wicketTakingBowlers.graphDataBestBatsman!!.teamA!!, false
            )
            recycleTeamAWicketTackingBowlers.adapter = wicketTaikingBowlersAdapterTeamA
        } else
            tvNotDataTeamAWicketTaicking.visibility = View.VISIBLE

        if (wicketTakingBowlers.graphDataBestBatsman!!.teamB!!.isNotEmpty()) {
            cardTeamBWicketTackingBowlers.visibility = View.VISIBLE
            wicketTaikingBowlersAdapterTeamB = TopBatsmanScoreAdapter(
                this, R.layout.raw_attacking_player, wicketTakingBowlers.graphDataBestBatsman!!.teamB!!, false
            )
            recycleTeamBWicketTackingBowlers.adapter = wicketTaikingBowlersAdapterTeamB
        } else
            tvNotDataTeamBWicketTaicking.visibility = View.VISIBLE
    }

    /**
     * Public, unlike the other bind methods; topThreeBowler must be set, and each team's list must
     * be non-null even when it is empty.
     */
    fun bindBestBowlerCard() {
        cardBestBowler.visibility = View.VISIBLE
        layBestBowler.visibility = View.VISIBLE
        tvBestBowlerTitle.text = topThreeBowler.graphConfig!!.name
        tvTeamABestBowlerTitle.text = topThreeBowler.matchInfo!!.teamAName
        tvTeamBBestBowlerTitle.text = topThreeBowler.matchInfo!!.teamBName

        // The bowler lists are read from graphDataBestBatsman, the same field name the batsman
        // models use.
        if (topThreeBowler.graphDataBestBatsman!!.teamA!!.isNotEmpty()) {
            cardTeamABestBowler.visibility = View.VISIBLE
            bestBowlerAdapterTeamA = TopBatsmanStatsAdapter(this, R.layout.raw_top_player, topThreeBowler.graphDataBestBatsman!!.teamA!!, false, false)
            recycleTeamABestBowler.adapter = bestBowlerAdapterTeamA
        } else
            tvNotDataTeamABestBowler.visibility = View.VISIBLE

        if (topThreeBowler.graphDataBestBatsman!!.teamB!!.isNotEmpty()) {
            cardTeamBBestBowler.visibility = View.VISIBLE
            bestBowlerAdapterTeamB = TopBatsmanStatsAdapter(this, R.layout.raw_top_player, topThreeBowler.graphDataBestBatsman!!.teamB!!, false, false)
            recycleTeamBBestBowler.adapter = bestBowlerAdapterTeamB
        } else
            tvNotDataTeamBBestBowler.visibility = View.VISIBLE
    }

    /**
     * The best-batsman adapters get flags true, false; the best-bowler ones get false, false and
     * the bowlers-to-attack ones get false, true.
     */
    private fun bindBestBatsmanCard() {
        cardBestBatsman.visibility = View.VISIBLE
        layBestBatsman.visibility = View.VISIBLE
        tvBestBatsmanTitle.text = topThreeBatsman.graphConfig!!.name
        tvTeamABestBatsmanTitle.text = topThreeBatsman.matchInfo!!.teamAName
        tvTeamBBestBatsmanTitle.text = topThreeBatsman.matchInfo!!.teamBName

        if (topThreeBatsman.graphDataBestBatsman!!.teamA!!.isNotEmpty()) {
            cardTeamABestBatsman.visibility = View.VISIBLE
            bestBatsmanAdapterTeamA = TopBatsmanStatsAdapter(this, R.layout.raw_top_player, topThreeBatsman.graphDataBestBatsman!!.teamA!!, true, false)
            recycleTeamABestBatsman.adapter = bestBatsmanAdapterTeamA
        } else
            tvNotDataTeamABestBatsman.visibility = View.VISIBLE

        if (topThreeBatsman.graphDataBestBatsman!!.teamB!!.isNotEmpty()) {
            cardTeamBBestBatsman.visibility = View.VISIBLE
            bestBatsmanAdapterTeamB = TopBatsmanStatsAdapter(this, R.layout.raw_top_player, topThreeBatsman.graphDataBestBatsman!!.teamB!!, true, false)
            recycleTeamBBestBatsman.adapter = bestBatsmanAdapterTeamB
        } else
            tvNotDataTeamBBestBatsman.visibility = View.VISIBLE
    }

    /**
     * Reads manageableBowler, so the card follows whatever the manageable-bowlers request last
     * stored.
     */
    private fun bindBowlersToAttackCard() {
        cardBowlersToAttack.visibility = View.VISIBLE
        layBowlersToAttack.visibility = View.VISIBLE
        tvBowlersToAttackTitle.text = manageableBowler.graphConfig!!.name
        tvTeamABowlersToAttackTitle.text = manageableBowler.matchInfo!!.teamAName
        tvTeamBBowlersToAttackTitle.text = manageableBowler.matchInfo!!.teamBName

        if (manageableBowler.graphDataBestBatsman!!.teamA!!.isNotEmpty()) {
            cardTeamABowlersToAttack.visibility = View.VISIBLE
            manageableBowlerAdapterTeamA =
                TopBatsmanStatsAdapter(this, R.layout.raw_top_player, manageableBowler.graphDataBestBatsman!!.teamA!!, false, true)
            recycleTeamABowlersToAttack.adapter = manageableBowlerAdapterTeamA
        } else
            tvNotDataTeamABowlersToAttack.visibility = View.VISIBLE

        if (manageableBowler.graphDataBestBatsman!!.teamB!!.isNotEmpty()) {
            cardTeamBBowlersToAttack.visibility = View.VISIBLE
            manageableBowlerAdapterTeamB =
                TopBatsmanStatsAdapter(this, R.layout.raw_top_player, manageableBowler.graphDataBestBatsman!!.teamB!!, false, true)
            recycleTeamBBowlersToAttack.adapter = manageableBowlerAdapterTeamB
        } else
            tvNotDataTeamBBowlersToAttack.visibility = View.VISIBLE
    }

    /**
     * The list always has exactly three rows, in the order ground, team A, team B; a reload after
     * a filter change rebuilds it from the new fightingTotal.
     */
    private fun bindFightingTotalCard() {
        layFightingTotal.visibility = View.VISIBLE
        // Tag 0 marks this section as already reported, so the scroll check will not report it
        // again.
        layFightingTotal.tag = 0
        tvFightingTotal.text = fightingTotal.graphConfig!!.name

        var teamDataList = ArrayList<FightingTotalTeamGround>()
        val groundData = fightingTotal.graphData!!.ground
        // The titles are written into the model objects themselves, so the adapter reads them from
        // the items; the ground row uses the ground_title string and the team rows use the team
        // names from matchInfo.
        groundData!!.title = getString(R.string.ground_title)
        val teamAData = fightingTotal.graphData!!.teamA
        teamAData!!.title = fightingTotal.matchInfo!!.teamAName
        val teamBData = fightingTotal.graphData!!.teamB
        teamBData!!.title = fightingTotal.matchInfo!!.teamBName

        teamDataList.add(fightingTotal.graphData!!.ground!!)
        teamDataList.add(fightingTotal.graphData!!.teamA!!)
        teamDataList.add(fightingTotal.graphData!!.teamB!!)

        fightingTotalAdapterKt = FightingTotalTeamGroundAdapter(R.layout.raw_fighting_total_card, teamDataList, this)
        recycleFightingTotal.adapter = fightingTotalAdapterKt
    }

    /**
     * Needs outcomeOfAllMatches to be set; it makes the section visible and hands the section's
     * matchInfo to setupOutcomeChart.
     */
    private fun bindOutcomeOfAllCard() {
        layOutComeOfAll.visibility = View.VISIBLE
        layOutComeOfAll.tag = 0

        if (outcomeOfAllMatches != null) {
            tvOutComOfALL.text = outcomeOfAllMatches.graphConfig!!.name
            setupOutcomeChart(outcomeOfAllMatches.matchInfo)
            tvOutComOfALL.text = outcomeOfAllMatches.graphConfig!!.name
            ivShareOutComOfALL.visibility = View.VISIBLE
        } else {
            // This branch clears the chart and the custom legend and hides the share icon and the
            // note row.
            chartOutComOfALL!!.clear()
            chartOutComOfALLLegend!!.removeAllViews()
            chartOutComOfALLLegend!!.visibility = View.GONE
            ivShareOutComOfALL.visibility = View.INVISIBLE
            lnrOutComOfALLNote.visibility = View.GONE
        }
    }

    /**
     * Builds one slice per outcome whose count is above zero. For 6 wins batting first and 0
     * bowling first, only the batting slice is added, with value 6, and the chart is shown with a
     * one-row legend.
     */
    private fun setupOutcomeChart(matchInfo: MatchInfo?) {
        chartOutComOfALL.visibility = View.VISIBLE
        // The marker is given the chart so that it can keep itself inside the chart's bounds.
        val mv: MarkerView = ChartMarkerView(this@UpcomingMatchInsightsActivityKt)
        mv.chartView = chartOutComOfALL // For bounds control
        chartOutComOfALL!!.marker = mv
        val entries = ArrayList<PieEntry>()
        // A null or zero count adds no slice, so a pie never shows an empty slice.
        if (matchInfo!!.wonCountBatFirst != null && matchInfo.wonCountBatFirst!! > 0) {
            entries.add(
                PieEntry(
                    matchInfo.wonCountBatFirst!!.toFloat(),
                    "Matches won batting 1st",
                    "Matches won batting 1st : ${matchInfo.wonCountBatFirst!!}"
                )
            )
        }

        if (matchInfo.wonCountBowlFirst != null && matchInfo.wonCountBowlFirst!! > 0) {
            entries.add(
                PieEntry(
                    matchInfo.wonCountBowlFirst!!.toFloat(),
                    "Matches won bowling 1st",
                    "Matches won bowling 1st : ${matchInfo.wonCountBowlFirst!!}"
                )
            )
        }

        // With no slices, the chart is cleared only if it holds data, and the note, total and
        // legend are hidden instead.
        if (entries.size > 0) {
            val dataSet = PieDataSet(entries, "")

            dataSet.sliceSpace = 0f
            dataSet.setDrawIcons(false)
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 2f

            // Slice colors come from ChartColors in order, so the first slice added gets the first
            // color.
            dataSet.setColors(*ChartColors.get(this@UpcomingMatchInsightsActivityKt))

            val data = PieData(dataSet as IPieDataSet)
            // Zero decimals, so a value of 6.0 is drawn as "6".
            data.setValueFormatter(DefaultValueFormatter(0))
            data.setValueTextSize(12f)
            data.setValueTextColor(resources.getColor(R.color.dark_gray))
            data.setValueTypeface(typeface)

            chartOutComOfALL!!.data = data

            // undo all highlights
            chartOutComOfALL!!.highlightValues(null)
            // A 2000 ms animation on both axes runs each time the data is set, for example after a
            // reload.
            chartOutComOfALL!!.animateXY(2000, 2000)
            chartOutComOfALL!!.invalidate()
            // The legend rows are built after setData, since they read the colors and labels from
            // the chart's legend.
            populateLegend(chartOutComOfALLLegend, chartOutComOfALL)
            lnrOutComOfALLNote.visibility = View.VISIBLE
            // totalMatches must be non-null whenever at least one slice exists; the leading space
            // separates it from the label beside it.
            tvOutComOfALLTotalMatches.text = " " + matchInfo.totalMatches!!.toString()
        } else {
            if (!chartOutComOfALL.isEmpty)
                chartOutComOfALL.clear()
            lnrOutComOfALLNote.visibility = View.GONE
            tvOutComOfALLTotalMatches.text = " "
            chartOutComOfALLLegend!!.removeAllViews()
            chartOutComOfALLLegend.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the table from scratch: one row per legend index below entryCount, each showing a
     * color swatch and a label, so the last legend slot gets no row.
     */
    fun populateLegend(legendLayout: TableLayout?, chart: PieChart) {
        legendLayout!!.visibility = View.VISIBLE
        // Rows are removed first, so calling this again does not add duplicate rows.
        legendLayout.removeAllViews()
        val legend = chart.legend
        val colors = legend.colors
        val labels = legend.labels

        // For legend colors of size 3, entryCount is 2 and the rows use indexes 0 and 1.
        val entryCount = legend.colors.size - 1

        for (i in 0 until entryCount) {
            val legend =
                layoutInflater.inflate(R.layout.table_row_legend, legendLayout, false) as TableRow
            // The table_row_legend layout must have a LinearLayout as child 0 and the app's
            // TextView as child 1, or these casts throw.
            val colorFL = legend.getChildAt(0) as LinearLayout
            val description = legend.getChildAt(1) as TextView
            description.textSize = 12f

            // Index i of the colors list and index i of the labels list describe the same legend
            // entry.
            colorFL.setBackgroundColor(colors[i])
            description.text = labels[i]

            legendLayout.addView(
                legend,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * One-time setup, called from onCreate. It turns off the hole, rotation, description and the
     * built-in legend, keeps tap highlighting, and hides the chart until setupOutcomeChart makes
     * it visible.
     */
    fun setupPieChart(pieChart: PieChart?) {
        pieChart!!.description.isEnabled = false
        pieChart.isDrawHoleEnabled = false
        pieChart.rotationAngle = 0f
        pieChart.isHighlightPerTapEnabled = true

        val l = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.textColor = resources.getColor(R.color.white)
        l.typeface = typeface
        l.textSize = 14f
        l.setDrawInside(false)
        // The built-in legend is turned off because populateLegend draws the legend as table rows
        // instead.
        l.isEnabled = false

        pieChart.setEntryLabelColor(resources.getColor(R.color.pie_text))
        pieChart.setEntryLabelTypeface(typeface)
        pieChart.setEntryLabelTextSize(12f)

        pieChart.isRotationEnabled = false
        // Slice labels are not drawn, so slices show only their values, and names appear in the
        // table legend and the marker.
        pieChart.setDrawEntryLabels(false)
        // Tag 1 follows the same "not yet reported" convention used by the section layouts.
        pieChart.tag = 1
        pieChart.visibility = View.INVISIBLE

        setupChartPaint(pieChart)
    }

    /**
     * PAINT_INFO is the paint MPAndroidChart uses for the no-data message, so this sets that
     * message's size, color and font.
     */
    fun setupChartPaint(c: Chart<*>) {
        val paintTitle = c.getPaint(Chart.PAINT_INFO)
        paintTitle.textSize = dpToPx(16f)
        paintTitle.color = resources.getColor(R.color.gray_sub_title)
        paintTitle.typeface = typeface
    }

    /**
     * Converts using the screen density: 16 dp on a density of 2.0 gives 32 px.
     */
    fun dpToPx(valueInDp: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
    }

    /**
     * Handles selections from the filter dialog. Tag "0" means fighting total; for overs [-1, 10,
     * 20], position 2 saves index 2, tints the filter icon and reloads with "20".
     */
    override fun onResult(position: Int?, tag: String?) {
        if (tag.equals("0", ignoreCase = true)) {
            // position must be non-null and a valid index into filterData.overs, because the same
            // index was used to build filterModels.
            selectedFilterIndex = position!!
            tintIconOrange(ivFilterFightingTotal)
            loadFightingTotal(fightingTotal.filterData!!.overs!![position].toString())
        }
    }

    /**
     * The superclass runs first, so the activity is already finishing when the insight topics are
     * resubscribed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NorviRex.getInstance().subscribeInsightTopics()
    }

    /**
     * Swaps in the green help icon while a tooltip is showing; taps on targets that are not
     * SquaredImageView leave helpIconView null, and then nothing changes.
     */
    override fun onShow(tooltip: TooltipManager.FilterOption?) {
        if (helpIconView != null) {
            helpIconView!!.setImageResource(R.drawable.ic_help_green_18)
        }
    }

    /**
     * Restores the gray icon and clears the reference, so a later onShow without a new
     * showHelpTooltip changes nothing.
     */
    override fun onHide(tooltip: TooltipManager.FilterOption?) {
        if (helpIconView != null) {
            helpIconView!!.setImageResource(R.drawable.help_gray_18)
            helpIconView = null
        }
    }

    override fun onDismiss(tooltip: TooltipManager.FilterOption?) {
    }

    override fun onChange(tooltip: TooltipManager.FilterOption?, isChangeOption: Boolean, isOptionValue: Boolean) {
    }

    /**
     * Records the help icon, then shows a cancelable tooltip below the view with no arrow that
     * closes on tap; this activity is its change listener, which drives onShow and onHide.
     */
    fun showHelpTooltip(view: View, msg: String, delay: Long) {
        if (view is SquaredImageView)
            helpIconView = view

        // Every help tooltip uses builder id 101.
        val builder = TooltipManager.TooltipBuilder(101)
        builder.style(R.style.ToolTipLayout)
            .target(view, TooltipManager.TooltipPosition.BOTTOM)
            .option(TooltipManager.TooltipOption.DEFAULT, delay)
            .cancelable(true)
            .text(msg)
            .changeListener(this)
            .arrowEnabled(false)
            .dismissOnTap(true)
            .typeface(typeface)
            .build()
        TooltipManager.create(this, builder).show()
    }

    /**
     * Inner class, so it can call the activity's private handlers; it reads the topic and the
     * message from the intent extras.
     */
    private inner class MatchInsightsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val topic = intent.getStringExtra("extra_topic")
            val msg = intent.getStringExtra("extra_mqtt_msg")

            // The match-event prefix is checked first, so a topic that matches both prefixes is
            // handled as a live message; a topic that matches neither is ignored.
            if (topic.startsWith(NorviRex.getInstance().matchEventPrefix))
                handleLiveMessage(msg)
            else if (topic.startsWith(NorviRex.getInstance().matchInsightsPrefix))
                onInsightsMessage(msg)
        }
    }

    /**
     * Shows the "match is live" dialog once. After a message with type 1, the early return skips
     * all later messages, including the JSON parsing.
     */
    private fun handleLiveMessage(msg: String?) {
        if (liveStatusType == 1)
            return
        // msg must be JSON with an integer "type" field, or JSONObject or getInt throws inside the
        // receiver.
        liveStatusType = JSONObject(msg).getInt("type")

        if (liveStatusType == 1) {
            AppUtils.showMessageDialog(
                this, getString(R.string.match_is_live_now), getString(R.string.match_is_live_msg), getString(R.string.btn_ok), "",
                UpcomingToLiveDialogListener(this), false
            )
        }
    }

    /**
     * Info and share icons get the same value; GONE rather than INVISIBLE takes them out of the
     * layout while the card is being captured.
     */
    private fun setShareIconsVisible(show: Boolean) {
        val currentVisibility = if (show) View.VISIBLE else View.GONE
        val shareIconVisibility = currentVisibility

        ivInfoTossInsights.visibility = currentVisibility
        ivShareTossInsights.visibility = shareIconVisibility

        ivInfoBattingOrder.visibility = currentVisibility
        ivShareBattingOrder.visibility = shareIconVisibility

        ivInfoFightingTotal.visibility = currentVisibility
        ivShareFightingTotal.visibility = shareIconVisibility

        ivInfoBestBatsman.visibility = currentVisibility
        ivShareBestBatsman.visibility = shareIconVisibility

        ivInfoBestBowler.visibility = currentVisibility
        ivShareBestBowler.visibility = shareIconVisibility

        ivInfoBowlersToAttack.visibility = currentVisibility
        ivShareBowlersToAttack.visibility = shareIconVisibility

        ivInfoAttackingBatsman.visibility = currentVisibility
        ivShareAttackingBatsman.visibility = shareIconVisibility

        ivInfoWicketTackingBowlers.visibility = currentVisibility
        ivShareWicketTackingBowlers.visibility = shareIconVisibility

        ivInfoBowlingOrder.visibility = currentVisibility
        ivShareBowlingOrder.visibility = shareIconVisibility

        ivInfoOutComOfALL.visibility = currentVisibility
        ivShareOutComOfALL.visibility = shareIconVisibility
    }

    private fun onInsightsMessage(msg: String?) {
    }

    /**
     * Returns true only the first time a view with tag 1 is fully on screen. For a 400 px view
     * showing 250 px it returns false and keeps tag 1; once all 400 px show, it returns true and
     * sets the tag to 0, so later calls return false.
     */
    private fun isFullyVisibleOnce(view: View?): Boolean {
        val scrollBounds = Rect()
        // getLocalVisibleRect returns false when no part of the view is visible, so a view that is
        // off screen returns false without reading its tag.
        if (view!!.getLocalVisibleRect(scrollBounds)) {
            // The tag must be an Int, or this cast throws; the section layouts and the pie chart
            // are given Int tags elsewhere in this class.
            if (view.tag as Int == 1 && (scrollBounds.height() >= view.height)) {
                view.tag = 0 //Hides it from showing again
                return true
            }
            return false
        }
        return false
    }

    /**
     * Builds the rows if needed, then passes the title, the filter type, the rows and the current
     * index as arguments; onResult later gets the same filter type back as its tag.
     */
    private fun showFilterDialog(filterType: String, selectedFilterIndex: Int) {
        buildFilterModels()
        val filterDialog = InsightsFilterDialogFragment.newInstance()
        filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", getString(R.string.select_over_type))
        args.putString("filterType", filterType)
        // filterModels has just been made non-null by buildFilterModels, so the dialog always gets
        // a list.
        args.putParcelableArrayList("filter_data", filterModels)
        args.putInt("selectedFilter", selectedFilterIndex)
        filterDialog.arguments = args

        filterDialog.isCancelable = true
        filterDialog.show(supportFragmentManager, "fragment_alert")
    }

    /**
     * Fills the rows only while the list is empty, so the first fightingTotal to arrive sets them.
     * For overs [-1, 10, 20] the rows are the two_inning text, "10" and "20".
     */
    private fun buildFilterModels() {
        if (filterModels == null)
            filterModels = arrayListOf()

        filterModels?.let {
            if (it.isEmpty()) {
                // The order of the rows follows the order of overs, so the dialog's position can
                // be used to index overs directly in onResult.
                fightingTotal.filterData!!.overs!!.indices.forEach { index ->
                    if (fightingTotal.filterData!!.overs!![index] == -1)
                        it.add(FilterModel(getString(R.string.two_inning), false))
                    else
                        it.add(FilterModel(fightingTotal.filterData!!.overs!![index].toString(), false))
                }
            }
        }
    }

    /**
     * Fills a batting page with its team's order the first time that page is cached and attached;
     * later calls for the same position do nothing, because the field is no longer null.
     */
    private fun loadBattingFragment(pos: Int) {
        println(" position $pos")
        // The cached fragment may not exist yet; in that case the is-check fails, the field stays
        // null and a later call can try again.
        val fragment = statesPagerAdapter.getCachedFragment(pos)
        if (pos == 0 && fragment is BattingOrderAdapter) {
            if (battingFragmentFirst == null) {
                battingFragmentFirst = statesPagerAdapter.getCachedFragment(pos) as BattingOrderAdapter?
                battingFragmentFirst?.run {
                    // activity is the fragment's own activity; a page that is not attached yet is
                    // kept in the field but never filled.
                    if (activity != null) {
                        battingFragmentFirst!!.setBattingOrder(
                            suggestedBattingOrder.graphDataSuggestedBatting!!.teamA,
                            suggestedBattingOrder.graphConfig!!.titles,
                            suggestedBattingOrder.matchInfo!!.teamAId!!, upcomingMatchDetail, false
                        )
                    }
                }
            }
        } else if (pos == 1 && fragment is BattingOrderAdapter && battingFragmentSecond == null) {
            // Page 1 shows team B, with the team B id from matchInfo; both pages share the same
            // titles and upcomingMatchDetail.
            battingFragmentSecond = statesPagerAdapter.getCachedFragment(pos) as BattingOrderAdapter?
            battingFragmentSecond?.run {
                if (activity != null) {
                    battingFragmentSecond!!.setBattingOrder(
                        suggestedBattingOrder.graphDataSuggestedBatting!!.teamB,
                        suggestedBattingOrder.graphConfig!!.titles,
                        suggestedBattingOrder.matchInfo!!.teamBId!!, upcomingMatchDetail, false
                    )
                }
            }
        }
    }

    /**
     * Same once-per-page rule as loadBattingFragment, using the bowler pager and the two
     * bowlingSections lists, which may still be null when passed.
     */
    private fun loadBowlingFragment(pos: Int) {
        println(" position $pos")
        val fragment = statesPagerAdapterBowler.getCachedFragment(pos)
        if (pos == 0 && fragment is BattingOrderAdapter) {
            if (bowlingFragmentFirst == null) {
                bowlingFragmentFirst = statesPagerAdapterBowler.getCachedFragment(pos) as BattingOrderAdapter?
                bowlingFragmentFirst?.run {
                    if (activity != null) {
                        bowlingFragmentFirst!!.setBowlingSections(bowlingSectionsFirst)
                    }
                }
            }
        } else if (pos == 1 && fragment is BattingOrderAdapter && bowlingFragmentSecond == null) {
            bowlingFragmentSecond = statesPagerAdapterBowler.getCachedFragment(pos) as BattingOrderAdapter?
            bowlingFragmentSecond?.run {
                if (activity != null) {
                    bowlingFragmentSecond!!.setBowlingSections(bowlingSectionsSecond)
                }
            }
        }
    }


    /**
     * Marks the first batting tab as active and the second as inactive by swapping the text and
     * background colors of the pair; the second-tab method uses the same colors the other way
     * round.
     */
    private fun highlightBattingFirstTab() {
        txtFielder1!!.setTextColor(Color.parseColor("#2A373F"))
        txtFielder2!!.setTextColor(Color.WHITE)

        txtFielder1!!.setBackgroundColor(Color.parseColor("#E7E8EA"))
        txtFielder2!!.setBackgroundColor(Color.parseColor("#14212A"))
    }

    /**
     * Same color scheme as the batting tabs, applied to the bowling tab labels.
     */
    private fun highlightBowlingFirstTab() {
        txtFielder1Bowling!!.setTextColor(Color.parseColor("#2A373F"))
        txtFielder2Bowling!!.setTextColor(Color.WHITE)

        txtFielder1Bowling!!.setBackgroundColor(Color.parseColor("#E7E8EA"))
        txtFielder2Bowling!!.setBackgroundColor(Color.parseColor("#14212A"))
    }


    private fun highlightBattingSecondTab() {
        txtFielder1!!.setTextColor(Color.WHITE)
        txtFielder2!!.setTextColor(Color.parseColor("#2A373F"))

        txtFielder1!!.setBackgroundColor(Color.parseColor("#14212A"))
        txtFielder2!!.setBackgroundColor(Color.parseColor("#E7E8EA"))
    }

    private fun highlightBowlingSecondTab() {
        txtFielder1Bowling!!.setTextColor(Color.WHITE)
        txtFielder2Bowling!!.setTextColor(Color.parseColor("#2A373F"))

        txtFielder1Bowling!!.setBackgroundColor(Color.parseColor("#14212A"))
        txtFielder2Bowling!!.setBackgroundColor(Color.parseColor("#E7E8EA"))
    }


    /**
     * textColor is a color resource id, not a color value. The font is loaded from assets on each
     * call, and the center alignment makes the drawText x coordinate the text's middle.
     */
    fun createTextPaint(
        textColor: Int,
        textSize: Float,
        fontName: String
    ): Paint {
        val typefaceThisTextOverlay = Typeface.createFromAsset(assets, fontName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, textColor)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = typefaceThisTextOverlay
        paint.textSize = textSize

        return paint
    }

    // Entry points for this screen's listeners and callbacks
    fun runShowBattingOrderCard() = showBattingOrderCard()
    fun runSetShareIconsVisible(show: Boolean) = setShareIconsVisible(show)
    fun runLoadWicketTackingBowlers() = loadWicketTakingBowlers()
    fun runLoadSuggestedBowlingOrder() = loadSuggestedBowlingOrder()
    fun runLoadSuggestedBattingOrder() = loadSuggestedBattingOrder()
    fun runLoadOutComeOfAll() = loadOutcomeOfAll()
    fun runLoadFightingTotal(overs: String) = loadFightingTotal(overs)
    fun runLoadBowlingFragment(pos: Int) = loadBowlingFragment(pos)
    fun runLoadBowlersToAttack() = loadManageableBowlers()
    fun runLoadBestBowler() = loadTopThreeBowling()
    fun runLoadBestBatsman() = loadTopThreeBatting()
    fun runLoadAttackingBatsman() = loadAttackingBatsman()
    fun runLoadTossInsights() = loadUpcomingTossInsights()
    /**
     * This exposes the one-shot visibility check, so every call can use up a section's tag.
     */
    fun runIsFullyVisible(view: View?): Boolean = isFullyVisibleOnce(view)
    /**
     * Rebuilds the fighting-total list from the current fightingTotal, which onResult replaces
     * through loadFightingTotal.
     */
    fun runAfterFightingTotal() = bindFightingTotalCard()
    fun runBindBowlersToAttackCard() = bindBowlersToAttackCard()
    fun runBindMatchHeader() = bindMatchHeader()
    fun showTossInsights() = bindTossInsightsCard()
    /**
     * Both restyle the bowling tab pair: showBattingSection marks its first tab and
     * showBowlingSection its second.
     */
    fun showBattingSection() = highlightBowlingFirstTab()
    fun showBowlingSection() = highlightBowlingSecondTab()

    /**
     * JvmStatic lets Java code call these as static methods that take the activity; each one
     * forwards to a private or public member.
     */
    companion object {
        @JvmStatic
        fun showBowlingOrderCard(activity: UpcomingMatchInsightsActivityKt) = activity.showBowlingOrderCard()

        @JvmStatic
        fun runOnBattingPageSelected(activity: UpcomingMatchInsightsActivityKt) = activity.highlightBattingFirstTab()

        // Forwards to highlightBattingSecondTab, which marks the second batting tab as active.
        @JvmStatic
        fun runOnBowlingPageSelected(activity: UpcomingMatchInsightsActivityKt) = activity.highlightBattingSecondTab()

        @JvmStatic
        fun runLoadBattingFragment(activity: UpcomingMatchInsightsActivityKt, pos: Int) = activity.loadBattingFragment(pos)

        @JvmStatic
        fun runLoadAttackingBatsman(activity: UpcomingMatchInsightsActivityKt) = activity.loadAttackingBatsman()

        @JvmStatic
        fun refreshWicketTakers(activity: UpcomingMatchInsightsActivityKt) = activity.bindWicketTakingBowlersCard()

        @JvmStatic
        fun refreshOutcomeChart(activity: UpcomingMatchInsightsActivityKt) = activity.bindOutcomeOfAllCard()

        @JvmStatic
        fun bindTopThreeBatsman(activity: UpcomingMatchInsightsActivityKt) = activity.bindBestBatsmanCard()
    }
}
