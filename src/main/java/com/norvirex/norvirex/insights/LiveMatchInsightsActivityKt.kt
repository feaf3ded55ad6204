/*
 * Shows a live match's insight cards, fetched by a chain of requests that starts with the match
 * detail in onCreate. Every request goes through ApiCallManager.enqueue with a tag, the user token
 * from header(), the auth token from token() and the match id, and most callbacks also get a
 * progress dialog opened at enqueue time. Results land in the lateinit model fields and each bind
 * step reads one of them, so a step run before its model is assigned throws
 * UninitializedPropertyAccessException. The share path keeps its chosen card, text and title in
 * fields so that the permission answer can finish the share later. The @JvmStatic companion
 * members let code outside the class reach private binders such as bindStatsCard and
 * showBowlingOrderCard.
 */
package com.norvirex.norvirex.insights

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insights.ui.LiveAttackingBatsmanCallback
import app.insights.ui.BattingOrderAdapter
import app.insights.ui.LiveFightingTotalCallback
import app.insights.ui.FightingTotalTeamGroundAdapter
import app.insights.ui.LiveBowlingOrderCallback
import app.insights.ui.LiveInsightsBowlersCallback
import app.insights.ui.LiveInsightsItemClickListener
import app.insights.ui.LiveInsightsPageChangeListener
import app.insights.ui.LiveInsightsPageListener
import app.insights.ui.LiveMatchChildClickListener
import app.insights.ui.LiveWicketTakingBowlersClickListener
import app.insights.ui.LiveMatchDetailCallback
import app.insights.ui.LiveMatchInsightsCallback
import app.insights.ui.LiveMatchInsightsItemClickListener
import app.insights.ui.LiveMatchItemClickListener
import app.insights.ui.LiveMatchPlayerClickListener
import app.insights.ui.LiveMatchTeamABatsmanClickListener
import app.insights.ui.LiveMatchTeamBBatsmanClickListener
import app.insights.ui.OverWiseRunCallback
import app.insights.ui.PlayerChildClickListener
import app.insights.ui.PlayerItemClickListener
import app.insights.ui.ScrollSectionListener
import app.insights.ui.StoragePermissionClickListener
import app.insights.ui.LiveSuggestedBattingOrderCallback
import app.insights.ui.TargetScoreCallback
import app.insights.ui.TargetScoreEditorListener
import app.insights.ui.TargetScoreWatcher
import app.insights.ui.TopBatsmanScoreAdapter
import app.insights.ui.TopBatsmanStatsAdapter
import app.insights.ui.LiveTopThreeBatsmanCallback
import app.insights.ui.TopThreeBowlersCallback
import app.insights.ui.WicketTrackingBowlersCallback
import app.tournament.ui.TabPagerAdapter
import app.ui.handlers.AnalyticsHelper
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FightingTotalTeamGround
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import kotlinx.android.synthetic.main.activity_live_match_insights.*
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Insights of a match being played: its detail, then each card loaded in turn (batting orders,
 * over comparison in a chase, fighting total, bowlers to attack, attacking batsmen, best bowlers,
 * best batsmen, wicket takers, target score). Each callback stores its data and calls the step
 * after it; a card scrolled fully into view is loaded at once if it has not been yet.
 */
class LiveMatchInsightsActivityKt : BaseActivity() {

    /**
     * Read from the "match_id" extra in onCreate, with 0 when the extra is absent, and sent with
     * every request.
     */
    var matchId = 0
    lateinit var gson: Gson
    /**
     * Must be assigned before bindMatchHeader, showBattingFragment or refreshTargetScore run,
     * because each of them reads it directly.
     */
    lateinit var liveMatchDetail: UpcomingMatchDetail

    /** The actual batting order so far, and the suggested order for the rest of the innings. */
    lateinit var suggestedBattingOrder: SuggestedBattingOrder
    /**
     * Read at click time by the batting-order share icon and by showBattingFragment for each team
     * page.
     */
    lateinit var suggestedBattingOrder2: SuggestedBattingOrder
    /**
     * Read by showBowlingOrderCard for the card title and team names, and by the bowling-order
     * share icon.
     */
    lateinit var suggestedBowlingOrder: SuggestedBowlingOrder
    /**
     * Only its graphConfig name is used here, as the over comparison card title in
     * loadBattingOrderDetails.
     */
    lateinit var overWiseRunComparision: OverWiseRunComparision
    /**
     * Bound by bindFightingTotalCard; its graphConfig also feeds the fighting-total share icon.
     */
    lateinit var fightingTotal: FightingTotal
    lateinit var targetScoreConfig: GraphConfig

    /** Best batsmen, wicket-taking bowlers, best bowlers, bowlers to attack, attacking batsmen. */
    lateinit var firstTopBatsman: TopThreeBatsman
    lateinit var secondTopBatsman: TopThreeBatsman
    lateinit var thirdTopBatsman: TopThreeBatsman
    lateinit var fourthTopBatsman: TopThreeBatsman
    /**
     * All five share one shape; the binders read the per-team lists from
     * graphDataBestBatsman.teamA and teamB, whatever the card.
     */
    lateinit var topBatsmanTwo: TopThreeBatsman

    /**
     * Each pair is copied from what bindStatsCard or bindScoreCard returns. A side stays null when
     * that team's list came back null or empty.
     */
    var bestBatsmanAdapterTeamA: TopBatsmanStatsAdapter? = null
    var bestBatsmanAdapterTeamB: TopBatsmanStatsAdapter? = null
    var bestBowlerAdapterTeamA: TopBatsmanStatsAdapter? = null
    var bestBowlerAdapterTeamB: TopBatsmanStatsAdapter? = null
    var manageableBowlerAdapterTeamA: TopBatsmanStatsAdapter? = null
    var manageableBowlerAdapterTeamB: TopBatsmanStatsAdapter? = null
    var attackingPlayerAdapterTeamA: TopBatsmanScoreAdapter? = null
    var attackingPlayerAdapterTeamB: TopBatsmanScoreAdapter? = null
    var wicketTaikingBowlersAdapterTeamA: TopBatsmanScoreAdapter? = null
    var wicketTaikingBowlersAdapterTeamB: TopBatsmanScoreAdapter? = null

    var stringItems: ArrayList<String>? = null
    var teamNames: ArrayList<String>? = null
    /**
     * fillBowlingPage gives these sections to page 0 (team A) and bowlingSectionsTeamB to any
     * other page.
     */
    var teamABowlingSections: ArrayList<SuggestedBowlingSection>? = null
    var bowlingSectionsTeamB: ArrayList<SuggestedBowlingSection>? = null

    /**
     * Stays null until invokeRefreshWicketTakers builds it, so showBattingFragment does nothing
     * before that.
     */
    private var battingPagerAdapter: TabPagerAdapter? = null
    private var bowlingPagerAdapter: TabPagerAdapter? = null
    /**
     * Set by a share icon click and kept across the permission dialog, so a later grant still
     * shares the same card.
     */
    private var shareView: View? = null
    private var shareText: String? = null
    private var shareTitle: String? = null

    /**
     * The order matters: lists and card tags are ready before the scroll listener is attached, and
     * the request chain starts last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_match_insights)
        AnalyticsHelper.getInstance(this)
        title = getString(R.string.title_match_insight, "(Live)")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        matchId = intent.getIntExtra("match_id", 0)
        setupLists()
        // Cards not yet loaded carry tag 1, so a scroll loads each of them once.
        for (card in arrayOf(layBattingOrder, layBowlingOrder, layBestBatsman, layBestBowler, layAttackingBatsman,
                layWicketTackingBowlers, layBowlersToAttack)) {
            card.tag = 1
        }
        // The tree observer fires on any scroll change of the page content, not only on user
        // drags.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(ScrollSectionListener(this))
        setupShareIcons()
        // The first link of the chain; later loads are started from the callbacks and the
        // companion steps.
        loadLiveMatchDetail()
    }

    /** Each card's share icon shares a picture of that card with its config's text. */
    private fun setupShareIcons() {
        // Each config is wrapped in a lambda so the lateinit model is read only when its icon is
        // tapped; reading it here, in onCreate, would come before any data has loaded.
        val cards = mapOf(ivShareBestBatsman to Pair(cardBestBatsman, { firstTopBatsman.graphConfig }),
                ivShareBestBowler to Pair(cardBestBowler, { thirdTopBatsman.graphConfig }),
                ivShareBowlersToAttack to Pair(cardBowlersToAttack, { fourthTopBatsman.graphConfig }),
                ivShareAttackingBatsman to Pair(cardAttackingBatsman, { topBatsmanTwo.graphConfig }),
                ivShareWicketTackingBowlers to Pair(cardWicketTackingBowlers, { secondTopBatsman.graphConfig }),
                ivShareBattingOrder to Pair(cardBattingOrder, { suggestedBattingOrder2.graphConfig }),
                ivShareBowlingOrder to Pair(cardBowlingOrder, { suggestedBowlingOrder.graphConfig }),
                ivShareFightingTotal to Pair(cardFightingTotal, { fightingTotal.graphConfig }))
        for ((icon, card) in cards) {
            icon.setOnClickListener {
                // The card's model must have been loaded by this time. A null config leaves both
                // the share text and the title null.
                val config = card.second()
                shareView = card.first
                shareText = config?.shareText
                shareTitle = config?.name
                startShare()
            }
        }
    }

    /** The share icons are hidden while the card is drawn, and shown again on every path after. */
    private fun startShare() {
        setInsightButtonsVisible(this, false)
        // If the write permission is already granted, the card is shared at once. Otherwise an
        // explanatory dialog opens, with a listener that is given this activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareContent()
        } else {
            AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    StoragePermissionClickListener(this))
        }
    }

    private fun shareContent() {
        val card = shareView
        // Width or height 0 means the card has not been laid out, and createBitmap rejects a zero
        // size. In that case the sheet gets a null bitmap instead.
        val bitmap = if (card == null || card.width == 0 || card.height == 0) null
        else Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }
        val shareDialog = ShareBottomSheetFragment.newInstance(bitmap)
        val args = Bundle()
        args.putString("extra_share_type", "image/*")
        args.putString("dialog_title", "Share via")
        args.putString("extra_share_text", shareText)
        args.putBoolean("extra_is_share", true)
        // The content type and name travel with the share text in the arguments given to the share
        // sheet.
        args.putString("extra_share_content_type", "Live Match Insights")
        args.putString("extra_share_content_name", shareTitle)
        shareDialog.arguments = args
        shareDialog.show(supportFragmentManager, shareDialog.tag)
        // The bitmap was drawn before this point, so the picture lacks the icons even though they
        // show again now.
        setInsightButtonsVisible(this, true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 102 is handled. The permission is checked again instead of reading
        // grantResults.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareContent()
            } else {
                // On refusal the icons hidden by startShare come back and a message explains that
                // the permission was not granted.
                setInsightButtonsVisible(this, true)
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
    }

    /**
     * Nested scrolling is turned off so each list moves with the outer scroll view instead of
     * scrolling on its own.
     */
    private fun setupLists() {
        for (list in arrayOf(recycleTeamABestBatsman, recycleTeamBBestBatsman, recycleTeamABestBowler, recycleTeamBBestBowler,
                recycleTeamABowlersToAttack, recycleTeamBBowlersToAttack, recycleTeamAAttackingBatsman,
                recycleTeamBAttackingBatsman, recycleTeamAWicketTackingBowlers, recycleTeamBWicketTackingBowlers, recycleFightingTotal)) {
            // Vertical, not reversed. recycleFightingTotal gets a layout manager here but no touch
            // listener below.
            list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
        }
        // Each of the ten player lists gets its own touch listener class, built with this
        // activity.
        recycleTeamABestBatsman.addOnItemTouchListener(LiveMatchTeamABatsmanClickListener(this))
        recycleTeamBBestBatsman.addOnItemTouchListener(LiveMatchTeamBBatsmanClickListener(this))
        recycleTeamABestBowler.addOnItemTouchListener(LiveMatchChildClickListener(this))
        recycleTeamBBestBowler.addOnItemTouchListener(LiveMatchItemClickListener(this))
        recycleTeamABowlersToAttack.addOnItemTouchListener(PlayerChildClickListener(this))
        recycleTeamBBowlersToAttack.addOnItemTouchListener(LiveInsightsItemClickListener(this))
        recycleTeamAAttackingBatsman.addOnItemTouchListener(LiveMatchInsightsItemClickListener(this))
        recycleTeamBAttackingBatsman.addOnItemTouchListener(PlayerItemClickListener(this))
        recycleTeamAWicketTackingBowlers.addOnItemTouchListener(LiveWicketTakingBowlersClickListener(this))
        recycleTeamBWicketTackingBowlers.addOnItemTouchListener(LiveMatchPlayerClickListener(this))
    }

    /**
     * The first of two auth values sent with every request, in this order: the user token first,
     * then the app's auth token.
     */
    private fun header() = AppUtils.getUserToken(this)

    private fun token() = NorviRex.getInstance().authToken

    fun loadLiveMatchDetail() {
        // The progress dialog is created here, at enqueue time, and handed to the callback with
        // the request.
        ApiCallManager.enqueue("get_live_match_detail", NorviRex.apiClient.getLiveMatchDetail(header(), token(), matchId),
                LiveMatchDetailCallback(this, AppUtils.showProgress(this, true)))
    }

    /** The batting order played so far; its callback then loads the best batsmen. */
    fun loadTopBatsmenDetails() {
        // The header is bound before the request, so liveMatchDetail must already be set when this
        // runs.
        bindMatchHeader()
        ApiCallManager.enqueue("get_live_actual_batting_order_insights",
                NorviRex.apiClient.getLiveActualBattingOrder(header(), token(), matchId),
                LiveMatchInsightsCallback(this, AppUtils.showProgress(this, true)))
    }

    /** Runs needed over by over against the first innings, asked for in a chase. */
    fun loadBowlingOrderInsights() = loadOverComparison()

    /**
     * loadBowlingOrderInsights forwards here, so both names send the same request.
     */
    fun loadOverComparison() {
        ApiCallManager.enqueue("get_over_wise_run_comparision",
                NorviRex.apiClient.getOverWiseRunComparision(header(), token(), matchId),
                OverWiseRunCallback(this, AppUtils.showProgress(this, true)))
    }

    /** Shows the over comparison just loaded, then asks for the suggested batting order. */
    fun loadBattingOrderDetails() {
        // Only this method makes the over comparison card visible, and only its title is filled.
        layOverComparision.visibility = View.VISIBLE
        tvOverComparision.text = overWiseRunComparision.graphConfig?.name
        loadSuggestedBattingOrder()
    }

    fun loadSuggestedBattingOrder() {
        ApiCallManager.enqueue("get_live_suggested_batting_order_insights",
                NorviRex.apiClient.getLiveSuggestedBattingOrder(header(), token(), matchId),
                LiveSuggestedBattingOrderCallback(this, AppUtils.showProgress(this, true)))
    }

    /**
     * The result is shown through refreshFielders, which builds the bowling order card.
     */
    fun loadSuggestedBowlingOrder() {
        ApiCallManager.enqueue("get_live_suggested_bowling_order_insights",
                NorviRex.apiClient.getLiveSuggestedBowlingOrder(header(), token(), matchId),
                LiveBowlingOrderCallback(this, AppUtils.showProgress(this, true)))
    }

    /**
     * overs is passed to the API as a string. loadFightingTotal below sends "0".
     */
    fun requestFightingTotal(overs: String) {
        ApiCallManager.enqueue("get_fighting_total_insights", NorviRex.apiClient.getFightingTotal(header(), token(), matchId, overs),
                LiveFightingTotalCallback(this, AppUtils.showProgress(this, true)))
    }

    fun loadFightingTotal() = requestFightingTotal("0")

    /**
     * Leads to loadBestBatsmen in the companion through its callback chain.
     */
    fun loadTopThreeBatsmen() {
        ApiCallManager.enqueue("get_top_three_batsman", NorviRex.apiClient.getTopThreeBattingPerformance(header(), token(), matchId),
                LiveTopThreeBatsmanCallback(this, AppUtils.showProgress(this, true)))
    }

    fun loadTopThreeBowlers() {
        ApiCallManager.enqueue("get_top_three_bowling", NorviRex.apiClient.getTopThreeBowlingPerformance(header(), token(), matchId),
                TopThreeBowlersCallback(this, AppUtils.showProgress(this, true)))
    }

    /**
     * Shown later by refreshFightingTotal, which binds secondTopBatsman.
     */
    fun loadWicketTakingBowlers() {
        ApiCallManager.enqueue("get_wicket_tacking_bowlers", NorviRex.apiClient.getWicketTackingBowlers(header(), token(), matchId),
                WicketTrackingBowlersCallback(this, AppUtils.showProgress(this, true)))
    }

    /** Shows the attacking batsmen just loaded, then asks for the best bowlers. */
    fun loadBestBowlers() {
        // showStrikeRate is true for attacking batsmen and false for the wicket takers' card
        // below.
        bindScoreCard(topBatsmanTwo, layAttackingBatsman, tvAttackingBatsmanTitle, recycleTeamAAttackingBatsman,
                recycleTeamBAttackingBatsman, true).let {
            attackingPlayerAdapterTeamA = it.first
            attackingPlayerAdapterTeamB = it.second
        }
        loadTopThreeBowlers()
    }

    /** Shows the bowlers to attack just loaded, then asks for the attacking batsmen. */
    fun loadAttackingBatsmen() {
        // Flags (showAverage false, showBowling true) for bowlers to attack. Best bowlers use
        // false, false, and best batsmen use true, false.
        bindStatsCard(fourthTopBatsman, layBowlersToAttack, tvBowlersToAttackTitle, recycleTeamABowlersToAttack,
                recycleTeamBBowlersToAttack, false, true).let {
            manageableBowlerAdapterTeamA = it.first
            manageableBowlerAdapterTeamB = it.second
        }
        // The next request is enqueued only after the card is bound, so the chain moves on even
        // when both teams' lists were empty.
        ApiCallManager.enqueue("get_attacking_batsman", NorviRex.apiClient.getAttackingBatsman(header(), token(), matchId),
                LiveAttackingBatsmanCallback(this, AppUtils.showProgress(this, true)))
    }

    /** Shows the best bowlers just loaded. */
    fun refreshOverComparison() {
        // Binds thirdTopBatsman into the best bowler card, despite the method's name.
        bindStatsCard(thirdTopBatsman, layBestBowler, tvBestBowlerTitle, recycleTeamABestBowler,
                recycleTeamBBestBowler, false, false).let {
            bestBowlerAdapterTeamA = it.first
            bestBowlerAdapterTeamB = it.second
        }
    }

    /** Shows the wicket-taking bowlers just loaded. */
    fun refreshFightingTotal() {
        // Binds secondTopBatsman into the wicket-takers card, despite the method's name.
        bindScoreCard(secondTopBatsman, layWicketTackingBowlers, tvWicketTackingBowlersTitle,
                recycleTeamAWicketTackingBowlers, recycleTeamBWicketTackingBowlers, false).let {
            wicketTaikingBowlersAdapterTeamA = it.first
            wicketTaikingBowlersAdapterTeamB = it.second
        }
    }

    /** Shows the suggested batting order just loaded, one page per team. */
    fun invokeRefreshWicketTakers() {
        layBattingOrder.visibility = View.VISIBLE
        tvBattingOrder.text = suggestedBattingOrder2.graphConfig?.name
        txtFielder1.text = suggestedBattingOrder2.matchInfo?.teamAName
        txtFielder2.text = suggestedBattingOrder2.matchInfo?.teamBName
        // Each call builds a new adapter with two fresh pages, one per team, with empty tab
        // titles.
        battingPagerAdapter = TabPagerAdapter(supportFragmentManager, 2).also {
            it.addFragment(BattingOrderAdapter(), "")
            it.addFragment(BattingOrderAdapter(), "")
        }
        // A limit of 2 keeps both team pages alive, so a page filled once keeps its list.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(LiveInsightsPageChangeListener(this))
        viewPager.adapter = battingPagerAdapter
        // If the pager has not created page 0 yet, this call does nothing and the page is filled
        // when the page change listener calls it.
        showBattingFragment(0)
    }

    /** Fills the batting page of a team once the pager has created it. */
    fun showBattingFragment(position: Int) {
        // A page that is missing from the cache, or is of another type, is skipped without error.
        val page = battingPagerAdapter?.getCachedFragment(position) as? BattingOrderAdapter ?: return
        // The page must be attached and its list view created before data can go into it.
        if (page.activity == null || page.recyclerView == null) return
        val order = suggestedBattingOrder2
        val teams = order.graphDataSuggestedBatting
        // Position 0 takes team A's list and id, and any other position takes team B's. A missing
        // team id becomes 0.
        page.setBattingOrder(if (position == 0) teams?.teamA else teams?.teamB, order.graphConfig?.titles,
                (if (position == 0) order.matchInfo?.teamAId else order.matchInfo?.teamBId) ?: 0, liveMatchDetail, true)
    }

    /**
     * Marks the first team label as selected and clears the second.
     */
    fun refreshTeamPlayers() = highlightTab(txtFielder1, txtFielder2)

    fun refreshAttackingBatsmen() = highlightTab(txtFielder2, txtFielder1)

    /**
     * isSelected changes the views' selected state, which state-list drawables and colours read.
     */
    private fun highlightTab(selected: View, other: View) {
        selected.isSelected = true
        other.isSelected = false
    }

    /**
     * Mirrors invokeRefreshWicketTakers for bowling: a new two-page pager with its own page
     * listener, filling page 0 at once.
     */
    private fun showBowlingOrderCard() {
        layBowlingOrder.visibility = View.VISIBLE
        tvBowlingOrder.text = suggestedBowlingOrder.graphConfig?.name
        txtFielder1Bowling.text = suggestedBowlingOrder.matchInfo?.teamAName
        txtFielder2Bowling.text = suggestedBowlingOrder.matchInfo?.teamBName
        bowlingPagerAdapter = TabPagerAdapter(supportFragmentManager, 2).also {
            it.addFragment(BattingOrderAdapter(), "")
            it.addFragment(BattingOrderAdapter(), "")
        }
        viewPagerBowling.offscreenPageLimit = 2
        viewPagerBowling.addOnPageChangeListener(LiveInsightsPageListener(this))
        viewPagerBowling.adapter = bowlingPagerAdapter
        fillBowlingPage(0)
    }

    private fun fillBowlingPage(position: Int) {
        val page = bowlingPagerAdapter?.getCachedFragment(position) as? BattingOrderAdapter ?: return
        if (page.activity == null || page.recyclerView == null) return
        // If the sections were never set, null is passed to the page.
        page.setBowlingSections(if (position == 0) teamABowlingSections else bowlingSectionsTeamB)
    }

    private fun bindMatchHeader() {
        // An empty tournament name shows the "individual" string instead.
        tvTournamentName.text = if (AppUtils.isEmpty(liveMatchDetail.tournamentName)) getString(R.string.individual)
        else liveMatchDetail.tournamentName
        tvTeamAName.text = liveMatchDetail.teamAName
        tvTeamBName.text = liveMatchDetail.teamBName
        // Example: city "X" and overs "20" give "X  |  20 Ov.", with two spaces around the bar.
        tvCityDateOver.text = "${liveMatchDetail.cityName}  |  ${liveMatchDetail.overs} Ov."
    }

    private fun bindFightingTotalCard() {
        layFightingTotal.visibility = View.VISIBLE
        tvFightingTotal.text = fightingTotal.graphConfig?.name
        // Without graph data the card shows only its title, and the list keeps any adapter it
        // already had.
        val data = fightingTotal.graphData ?: return
        val rows = ArrayList<FightingTotalTeamGround>()
        // Rows always run ground, team A, team B, each added only if present. Each row's title is
        // overwritten here, so with only team B present the list has one row.
        data.ground?.let { it.title = getString(R.string.ground_title); rows.add(it) }
        data.teamA?.let { it.title = fightingTotal.matchInfo?.teamAName; rows.add(it) }
        data.teamB?.let { it.title = fightingTotal.matchInfo?.teamBName; rows.add(it) }
        recycleFightingTotal.adapter = FightingTotalTeamGroundAdapter(R.layout.raw_fighting_total_card, rows, this)
    }

    /** A card of per-team stats rows; a team with no rows shows nothing for that team. */
    private fun bindStatsCard(model: TopThreeBatsman, card: View, title: android.widget.TextView, listA: RecyclerView,
                              listB: RecyclerView, showAverage: Boolean, showBowling: Boolean)
            : Pair<TopBatsmanStatsAdapter?, TopBatsmanStatsAdapter?> {
        // The card is shown even when neither team has rows.
        card.visibility = View.VISIBLE
        title.text = model.graphConfig?.name
        val teamA = model.graphDataBestBatsman?.teamA
        val teamB = model.graphDataBestBatsman?.teamB
        val a = if (teamA.isNullOrEmpty()) null else TopBatsmanStatsAdapter(this, R.layout.raw_top_player, teamA, showAverage, showBowling)
        val b = if (teamB.isNullOrEmpty()) null else TopBatsmanStatsAdapter(this, R.layout.raw_top_player, teamB, showAverage, showBowling)
        // Setting a null adapter clears any rows that were left from an earlier bind.
        listA.adapter = a
        listB.adapter = b
        return Pair(a, b)
    }

    private fun bindScoreCard(model: TopThreeBatsman, card: View, title: android.widget.TextView, listA: RecyclerView,
                              listB: RecyclerView, showStrikeRate: Boolean): Pair<TopBatsmanScoreAdapter?, TopBatsmanScoreAdapter?> {
        card.visibility = View.VISIBLE
        title.text = model.graphConfig?.name
        val teamA = model.graphDataBestBatsman?.teamA
        val teamB = model.graphDataBestBatsman?.teamB
        val a = if (teamA.isNullOrEmpty()) null else TopBatsmanScoreAdapter(this, R.layout.raw_attacking_player, teamA, showStrikeRate)
        val b = if (teamB.isNullOrEmpty()) null else TopBatsmanScoreAdapter(this, R.layout.raw_attacking_player, teamB, showStrikeRate)
        listA.adapter = a
        listB.adapter = b
        return Pair(a, b)
    }

    /**
     * A plain findViewById lookup each time; nothing is cached.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** True the first time a card (tag 1) is entirely on screen; its tag then turns 0. */
    fun handleViewAction(view: View?): Boolean {
        val bounds = Rect()
        // getLocalVisibleRect is false when the card is entirely off screen. Example: for a card
        // 400 high with 300 visible, 300 < 400 fails, so the tag stays 1 and a later scroll tries
        // again.
        if (view != null && view.tag == 1 && view.getLocalVisibleRect(bounds) && bounds.height() >= view.height) {
            // Clearing the tag means the next scroll returns false for this card.
            view.tag = 0
            return true
        }
        return false
    }

    /** Two decimals, rounded half up: 7.456 gives 7.46. */
    fun convertFloatValue(value: Float): Float = com.norvirex.norvirex.insights.convertFloatValue(value)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // RESULT_OK is set only for the home button. The call still falls through to super,
            // whose result is returned.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Shows or hides the cards' share icons (hidden while a card is drawn for sharing). */
        @JvmStatic
        fun setInsightButtonsVisible(activity: LiveMatchInsightsActivityKt, show: Boolean) {
            // GONE removes the icons from layout as well as hiding them.
            val visibility = if (show) View.VISIBLE else View.GONE
            for (icon in arrayOf(activity.ivShareBestBatsman, activity.ivShareBestBowler, activity.ivShareBowlersToAttack,
                    activity.ivShareAttackingBatsman, activity.ivShareWicketTackingBowlers, activity.ivShareBattingOrder,
                    activity.ivShareBowlingOrder, activity.ivShareFightingTotal)) {
                icon.visibility = visibility
            }
        }

        /** Shows the batting order played so far, then asks for the best batsmen. */
        @JvmStatic
        fun loadBestBatsmen(activity: LiveMatchInsightsActivityKt) {
            // Runs after the actual batting order has been stored in suggestedBattingOrder.
            activity.tvActualBattingOrder.text = activity.suggestedBattingOrder.graphConfig?.name
            activity.loadTopThreeBatsmen()
        }

        /** Shows the best batsmen just loaded, then asks for the target score card. */
        @JvmStatic
        fun refreshTargetScore(activity: LiveMatchInsightsActivityKt) {
            // Best batsmen show the average column and not the bowling one.
            activity.bindStatsCard(activity.firstTopBatsman, activity.layBestBatsman, activity.tvBestBatsmanTitle,
                    activity.recycleTeamABestBatsman, activity.recycleTeamBBestBatsman, true, false).let {
                activity.bestBatsmanAdapterTeamA = it.first
                activity.bestBatsmanAdapterTeamB = it.second
            }
            // This callback gets null in place of a progress dialog, so no dialog is shown for the
            // target score request.
            ApiCallManager.enqueue("get_target_score",
                    NorviRex.apiClient.getTargetScore(activity.header(), activity.token(), activity.matchId),
                    TargetScoreCallback(activity, null))
            // Missing score, overs or overs completed each fall back to "0".
            val runs = activity.liveMatchDetail.currentScore ?: "0"
            val overs = activity.liveMatchDetail.overs ?: "0"
            val oversDone = activity.liveMatchDetail.oversCompleted ?: "0"
            // The watcher and the editor listener both keep the values read just above, so later
            // changes to liveMatchDetail are not seen by them.
            activity.edtTargetScore.addTextChangedListener(TargetScoreWatcher(activity, runs, overs, oversDone))
            activity.edtTargetScore.setOnEditorActionListener(TargetScoreEditorListener(activity, runs, overs, oversDone))
        }

        /** Shows the fighting total just loaded, then asks for the bowlers to attack. */
        @JvmStatic
        fun loadBowlersToAttack(activity: LiveMatchInsightsActivityKt) {
            activity.bindFightingTotalCard()
            // The next link: the bowlers-to-attack result comes back through
            // LiveInsightsBowlersCallback.
            ApiCallManager.enqueue("get_manageable_bowlers",
                    NorviRex.apiClient.getManageableBowlers(activity.header(), activity.token(), activity.matchId),
                    LiveInsightsBowlersCallback(activity, AppUtils.showProgress(activity, true)))
        }

        /**
         * Exposes the private showBowlingOrderCard to code outside the class.
         */
        @JvmStatic
        fun refreshFielders(activity: LiveMatchInsightsActivityKt) = activity.showBowlingOrderCard()

        /**
         * Selects the first bowling team label and clears the second.
         */
        @JvmStatic
        fun refreshTeamBowlers(activity: LiveMatchInsightsActivityKt) =
                activity.highlightTab(activity.txtFielder1Bowling, activity.txtFielder2Bowling)

        /**
         * Selects the second bowling team label and clears the first.
         */
        @JvmStatic
        fun refreshBowlingOrder(activity: LiveMatchInsightsActivityKt) =
                activity.highlightTab(activity.txtFielder2Bowling, activity.txtFielder1Bowling)

        /**
         * Forwards to the private fillBowlingPage. A page that is not created yet is skipped.
         */
        @JvmStatic
        fun showBowlingFragment(activity: LiveMatchInsightsActivityKt, position: Int) = activity.fillBowlingPage(position)
    }
}

/** Two decimals, rounded half up: 7.456 gives 7.46. */
fun convertFloatValue(value: Float): Float = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()

/**
 * A top-level alias that lets callers reach the companion step without naming the class.
 */
fun refreshTargetScore(activity: LiveMatchInsightsActivityKt) = LiveMatchInsightsActivityKt.refreshTargetScore(activity)
