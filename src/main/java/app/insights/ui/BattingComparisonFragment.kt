/*
 * Shows two players' batting side by side and wires every card's help, share, filter and
 * name-toggle icons to a listener in onViewCreated. loadComparison sends one request under
 * API_TAG, hands the reply to InsightsResponseCallback and then tells the host whether it
 * succeeded; onStop cancels that request by the same tag. The per-player lists (batting positions,
 * types of runs by bowling type, wagon wheel) are filled from outside, and the filter choices that
 * onResult receives are rebuilt from them. Draw methods turn these model rows into float series,
 * with one show flag per player, for shared chart helpers. Many members are aliases, so several
 * names reach the same field or action.
 */
package app.insights.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insights.charts.ChartMarkerView
import app.ui.handlers.ResultCallback
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BattingComparison
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.norvirex.model.PlayerInsights
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.WagonWheelDataItem

/**
 * The batting page of the compare tab: the two players' batting side by side (statistics, playing
 * style, current form, batting position, badges, awards, out types, outs between runs and balls,
 * types of runs and wagon wheels) for the compare tab's players and filters. Each card shares
 * itself as a picture, explains itself in a tooltip, and each player's series hides or shows by a
 * tap on the player's name.
 */
class BattingComparisonFragment : ComparisonPageFragment(), ResultCallback {
    var gson: Gson? = null
    /**
     * The getter is renamed on the JVM because the property's default getter, getComparison(),
     * would clash with the explicit getComparison() function declared further down.
     */
    @get:JvmName("comparisonValue")
    var comparison: BattingComparison? = null
    var statisticsAdapter: TitleValueComparisonAdapter? = null
    var battingBadgeAdapter: BadgeAdapter? = null
    var awardsAdapter: BadgeAdapter? = null
    var outTypeAdapter: OutTypeGraphAdapter? = null
    /**
     * The batting-position rows for each player under the current innings filter; onResult
     * rebuilds them, and drawBattingPosition reads null as an empty list.
     */
    var battingPositionA: List<PlayingPositionGraph>? = null
    var battingPositionB: List<PlayingPositionGraph>? = null
    /** Each player's types of runs for the bowling type the filter picked ("All Bowlers" adds them up). */
    var graphA: BatsmanTypeOfRunsGraph? = null
    /**
     * Set only by pickTypesOfRuns; it is null when the player has no row for the chosen bowling
     * type, and runShares then draws six zero bars.
     */
    var graphB: BatsmanTypeOfRunsGraph? = null
    /**
     * Backing fields behind the explicit setter and getter pairs below.
     */
    private var lastMatchAdapterA: PlayerLastMatchAdapter? = null
    private var lastMatchAdapterB: PlayerLastMatchAdapter? = null
    /**
     * Every types-of-runs row, one per bowling type, for each player; prepareFilters builds the
     * choices from these and typesOfRunsFor picks or sums rows from them.
     */
    private var typesOfRunsListA: List<BatsmanTypeOfRunsGraph>? = null
    private var typesOfRunsListB: List<BatsmanTypeOfRunsGraph>? = null
    private var wagonWheelListA: List<WagonWheelDataItem>? = null
    private var wagonWheelListB: List<WagonWheelDataItem>? = null
    /**
     * Stored by loadComparison; until then playerUserId reads 0.
     */
    private var host: PlayerInsightsFragment? = null

    /** The filter a filter icon opens: its key, its choices and the one chosen. */
    var filterKey: String? = null
    var filterList: ArrayList<FilterModel>? = null
    var selectedFilterIndex: Int? = 0
    /**
     * The remembered batting-position choice: onResult stores it and prepareFilterData reopens the
     * filter with it ticked.
     */
    private var positionFilterIndex = 0
    /**
     * Returned by filterType(); onResult matches the key sent back against FILTER_TYPE_OF_RUNS
     * without regard to case.
     */
    private var typesOfRunsFilterKey = FILTER_TYPE_OF_RUNS
    /**
     * Index 0 is always the all-bowlers entry and index i is the i-th distinct bowling type; it
     * stays empty until prepareFilters runs.
     */
    private var typesOfRunsFilters = ArrayList<FilterModel>()
    /**
     * The chosen types-of-runs entry; pickTypesOfRuns stores it, and prepareFilters uses it to
     * tick an entry.
     */
    private var typesOfRunsFilterIndex = 0

    /**
     * This page's info, share and filter icon ids, 24 in all, given to the base class in place of
     * its own list.
     */
    override val iconIds = intArrayOf(R.id.ivInfoBattingStats, R.id.ivInfoPlayingStyle, R.id.ivSharePlayingStyle, R.id.ivInfoCurrentForm,
            R.id.ivShareCurrentForm, R.id.ivInfoBattingPosition, R.id.ivFilterBattingPosition, R.id.ivShareBattingPosition,
            R.id.ivInfoBattingBadges, R.id.ivShareBattingBadges, R.id.ivInfoAwards, R.id.ivShareAwards, R.id.ivInfoOutType,
            R.id.ivShareOutType, R.id.ivInfoOutBetweenRuns, R.id.ivShareOutBetweenRuns, R.id.ivInfoOutBetweenBalls,
            R.id.ivShareOutBetweenBalls, R.id.ivInfoTypeOfRuns, R.id.ivFilterTypeOfRuns, R.id.ivShareTypeOfRuns,
            R.id.ivInfoWagonWheel, R.id.ivShareWagonWheel, R.id.ivShareBattingStats)

    /**
     * A new listener object is made on each call.
     */
    override fun permissionListener(): View.OnClickListener = BattingComparisonPermissionClickListener(this)

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_batting_comparison, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four vertical lists have nested scrolling turned off; the two horizontal badge
        // rows below keep the default.
        for (id in intArrayOf(R.id.rvBattingStats, R.id.rvPlayarALastMatches, R.id.rvPlayarBLastMatches, R.id.rvOutTypes)) {
            val list = view.findViewById<RecyclerView>(id)
            list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
        }
        for (id in intArrayOf(R.id.rvBadges, R.id.rvAwards)) {
            view.findViewById<RecyclerView>(id).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        // Each last-matches list gets its own touch listener, so taps on player A's and player B's
        // rows go to different classes.
        view.findViewById<RecyclerView>(R.id.rvPlayarALastMatches).addOnItemTouchListener(RunsItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvPlayarBLastMatches).addOnItemTouchListener(EconomyClickListener(this))
        // Only the total-matches and strike-rate charts report value taps; the total-runs chart
        // gets no listener.
        view.findViewById<BarChart>(R.id.chartTotalMatches).setOnChartValueSelectedListener(BarChartValueListener(this))
        view.findViewById<BarChart>(R.id.chartStrikeRate).setOnChartValueSelectedListener(ChartSelectionListener(this))
        // Help tooltips.
        view.findViewById<View>(R.id.ivInfoBattingStats).setOnClickListener(BattingStatsHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoPlayingStyle).setOnClickListener(BattingComparisonPlayingStyleInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoCurrentForm).setOnClickListener(CurrentFormInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoBattingPosition).setOnClickListener(BattingPositionInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoBattingBadges).setOnClickListener(BattingBadgesHelpListener(this))
        view.findViewById<View>(R.id.ivInfoAwards).setOnClickListener(AwardsHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoOutType).setOnClickListener(InfoOutTypeClickListener(this))
        view.findViewById<View>(R.id.ivInfoOutBetweenRuns).setOnClickListener(OutBetweenRunsInfoClick(this))
        view.findViewById<View>(R.id.ivInfoOutBetweenBalls).setOnClickListener(OutBetweenBallsInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypeOfRuns).setOnClickListener(TypesOfRunsHelpListener(this))
        view.findViewById<View>(R.id.ivInfoWagonWheel).setOnClickListener(WagonWheelClickListener(this))
        // Shares, one card each.
        view.findViewById<View>(R.id.ivShareBattingStats).setOnClickListener(BattingHelpClickListener(this))
        view.findViewById<View>(R.id.ivSharePlayingStyle).setOnClickListener(BattingPlayingStyleClickListener(this))
        view.findViewById<View>(R.id.ivShareCurrentForm).setOnClickListener(BattingComparisonClickListener(this))
        view.findViewById<View>(R.id.ivShareBattingPosition).setOnClickListener(BattingInsightsClickListener(this))
        view.findViewById<View>(R.id.ivShareBattingBadges).setOnClickListener(BattingBadgesClickListener(this))
        view.findViewById<View>(R.id.ivShareAwards).setOnClickListener(AwardsCardClickListener(this))
        view.findViewById<View>(R.id.ivShareOutType).setOnClickListener(OutTypeCardClickListener(this))
        view.findViewById<View>(R.id.ivShareOutBetweenRuns).setOnClickListener(OutBetweenRunsClickListener(this))
        view.findViewById<View>(R.id.ivShareTypeOfRuns).setOnClickListener(BattingTypeOfRunsClickListener(this))
        view.findViewById<View>(R.id.ivShareWagonWheel).setOnClickListener(WagonWheelShareClickListener(this))
        // Filters.
        view.findViewById<View>(R.id.ivFilterBattingPosition).setOnClickListener(PlayingPositionClickListener(this))
        view.findViewById<View>(R.id.ivFilterTypeOfRuns).setOnClickListener(BattingComparisonTypeOfRunsFilterClickListener(this))
        // A tap on a player's name hides or shows that player's series.
        view.findViewById<View>(R.id.tvPlayingStylePlayerAName).setOnClickListener(PlayingStyleToggleClickListener(this))
        view.findViewById<View>(R.id.tvPlayingStylePlayerBName).setOnClickListener(PlayingStylePlayerBClickListener(this))
        view.findViewById<View>(R.id.tvBattingPositionPlayerAName).setOnClickListener(BattingNameToggleListener(this))
        view.findViewById<View>(R.id.tvBattingPositionPlayerBName).setOnClickListener(BattingPlayerBNameClickListener(this))
        view.findViewById<View>(R.id.tvOutBetweenRunsPlayerAName).setOnClickListener(OutBetweenToggleListener(this))
        view.findViewById<View>(R.id.tvOutBetweenRunsPlayerBName).setOnClickListener(OutBetweenRunsToggleClickListener(this))
        view.findViewById<View>(R.id.tvOutBetweenBallsPlayerBName).setOnClickListener(OutBetweenBallsToggleListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsPlayerAName).setOnClickListener(BattingTypesOfRunsPlayerAClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsPlayerBName).setOnClickListener(TypesOfRunsPlayerBClick(this))
        view.findViewById<View>(R.id.tvWagonWheelPlayerB).setOnClickListener(BattingComparisonPlayerBClickListener(this))
    }

    /**
     * The request is cancelled by the same tag loadComparison enqueues it under.
     */
    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Loads the comparison of the host's player with its second player; the host hears whether it came in. */
    fun loadComparison(host: PlayerInsightsFragment) {
        // With no second player the method returns before anything changes, so the host's
        // page-loaded report is not made.
        val second = host.comparePlayer ?: return
        // This check also comes before host is stored, so an early return leaves the previous host
        // and the shown players as they were.
        if (view == null || !AppUtils.isNetworkAvailable(activity)) return
        this.host = host
        keepPlayers(host)
        // openPlayerProfile compares against this value, so a tap on this player's own name does
        // nothing.
        selectedPlayerId = host.playerId
        // Both the in-page progress bar and a progress dialog are shown; the dialog is handed to
        // the response handler.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val dialog = AppUtils.showProgress(activity, true)
        // The request carries the device id, the auth token, both player ids and the host's team,
        // tournament, ball type, innings, overs and year filters.
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerCompareBattingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, host.playerId, second.pkPlayerId, host.teamIds, host.tournamentIds,
                host.ballType, host.matchInning, host.overs, host.years), object : CallbackAdapter() {
            // One handler per request, holding this fragment and the dialog; every response passes
            // through it before the host hears of it.
            val full = InsightsResponseCallback(this@BattingComparisonFragment, dialog)
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                full.onApiResponse(err, response)
                // The host gets err == null as success, but only while the fragment is still
                // added, so a reply reaching a detached fragment reports nothing.
                if (isAdded) host.setPageLoaded(0, err == null)
            }
        })
    }

    // The comparison under the names its listeners read it by.
    fun getComparison(): BattingComparison? = comparison
    val battingComparison: BattingComparison? get() = comparison
    fun battingComparison(): BattingComparison? = comparison
    val playerAInsights: PlayerInsights? get() = playerInsights
    val playerBName: String? get() = player?.name
    /** The player on screen; a tap on the other player's name opens that player's profile. */
    var selectedPlayerId: Int? = null
    /** Whose insights these are: the viewer's own when it is the signed-in user's id. */
    val playerUserId: Int get() = host?.playerId ?: 0

    /**
     * Plain setter and getter pairs over the private fields; none of them redraws anything, so a
     * draw or filter call must follow a set.
     */
    fun setPlayerALastMatchAdapter(adapter: PlayerLastMatchAdapter?) { lastMatchAdapterA = adapter }
    fun playerALastMatchAdapter(): PlayerLastMatchAdapter? = lastMatchAdapterA
    fun setPlayerBLastMatchAdapter(adapter: PlayerLastMatchAdapter?) { lastMatchAdapterB = adapter }
    fun playerBLastMatchAdapter(): PlayerLastMatchAdapter? = lastMatchAdapterB
    /**
     * Setting these lists neither rebuilds the filter choices nor redraws; showTypesOfRuns does
     * both afterwards.
     */
    fun setTypesOfRunsA(list: List<BatsmanTypeOfRunsGraph>?) { typesOfRunsListA = list }
    fun typesOfRunsA(): List<BatsmanTypeOfRunsGraph>? = typesOfRunsListA
    fun setTypesOfRunsB(list: List<BatsmanTypeOfRunsGraph>?) { typesOfRunsListB = list }
    fun typesOfRunsB(): List<BatsmanTypeOfRunsGraph>? = typesOfRunsListB
    fun setWagonWheelA(list: List<WagonWheelDataItem>?) { wagonWheelListA = list }
    fun wagonWheelA(): List<WagonWheelDataItem>? = wagonWheelListA
    fun setWagonWheelB(list: List<WagonWheelDataItem>?) { wagonWheelListB = list }
    fun wagonWheelB(): List<WagonWheelDataItem>? = wagonWheelListB
    /**
     * These read whatever pickTypesOfRuns last stored.
     */
    val typeOfRunsGraph: BatsmanTypeOfRunsGraph? get() = graphA
    val typeOfRunsGraphB: BatsmanTypeOfRunsGraph? get() = graphB

    // Choosing what a share takes: the whole page, or the wagon wheel, or one card.
    var showAllCard: Boolean
        get() = shareFullPage
        set(value) { shareFullPage = value }
    /**
     * JVM callers set this property through putSelectedFlag; from Kotlin it is assigned as
     * isSelectedFlag.
     */
    @set:JvmName("putSelectedFlag")
    var isSelectedFlag: Boolean
        get() = shareWagonWheel
        set(value) { shareWagonWheel = value }
    /**
     * isSelectedFlag, setSelectedFlag and isExpanded all read and write shareWagonWheel, so
     * writing any one of them changes all three.
     */
    var setSelectedFlag: Boolean
        get() = shareWagonWheel
        set(value) { shareWagonWheel = value }
    var isExpanded: Boolean
        get() = shareWagonWheel
        set(value) { shareWagonWheel = value }

    /**
     * Both names do the same thing: pass the card to showCard.
     */
    fun highlightView(card: View) = showCard(card)
    fun selectView(card: View) = showCard(card)

    // The text and title of a share.
    var setHelpText: String?
        get() = shareText
        set(value) { shareText = value }
    /**
     * setTitleText, titleText, graphName and setShotsLabel all write shareTitle, so the last one
     * written is what a share uses.
     */
    fun setTitleText(title: String?) { shareTitle = title }
    /**
     * The setter is renamed on the JVM because its default name, setTitleText(String), would clash
     * with the setTitleText function just above.
     */
    @set:JvmName("putTitleText")
    var titleText: String?
        get() = shareTitle
        set(value) { shareTitle = value }
    var graphName: String?
        get() = shareTitle
        set(value) { shareTitle = value }
    var setShotsLabel: String?
        get() = shareTitle
        set(value) { shareTitle = value }

    // A share's two steps: the icons leave the picture, then the chosen card is shared (icons back after).
    fun showFilterIcons(show: Boolean) = setIconsVisible(show)
    fun resetShareState() = setIconsVisible(true)
    fun shareContent() = shareChosenCard()
    /**
     * From here down, each alias either hides the icons or calls shareChosenCard; the name does
     * not tell which, so check the right-hand side before reusing one.
     */
    fun refreshComparison() = setIconsVisible(false)
    fun updateAwardsView() = shareChosenCard()
    fun invokeRunInsightsLoad() = setIconsVisible(false)
    fun invokeRunShareAction() = shareChosenCard()
    fun hideHelp() = setIconsVisible(false)
    fun loadBattingStats() = shareChosenCard()
    fun resetPanelState() = setIconsVisible(false)
    fun refreshBattingInsights() = shareChosenCard()
    fun runShare() = setIconsVisible(false)
    fun shareGraph() = shareChosenCard()
    fun loadTypesOfRuns() = setIconsVisible(false)
    fun refreshTypesOfRuns() = shareChosenCard()
    fun setupGraph() = setIconsVisible(false)
    fun updateGraph() = shareChosenCard()
    fun showInfo() = setIconsVisible(false)
    fun updateSelection() = shareChosenCard()

    /**
     * The margin is passed unchanged to showTooltip.
     */
    fun showHelpTooltip(view: View, message: String?, margin: Long) = showTooltip(view, message, margin)

    /** The widest out-type count of either player, so both players' bars share one scale. */
    fun maxOutTypeProgress(): Float {
        // With no out-type data the scale is 100.
        val rows = comparison?.outTypeGraphData?.data ?: return 100f
        // Takes the larger count in each row, then the largest over all rows: rows (A 3, B 5) and
        // (A 7, B 2) give 7. An empty list gives null, which becomes 0.
        val max = rows.maxOfOrNull { maxOf(it.totalCountPlayerA, it.totalCountPlayerB) } ?: 0f
        // A zero maximum, from no rows or from all-zero counts, also falls back to 100, so the
        // bars never scale against zero.
        return if (max > 0f) max else 100f
    }

    // Charts.

    /** The playing style: each shown player's runs against the balls faced. */
    fun drawPlayingStyle(showA: Boolean, showB: Boolean) {
        // Without playing-style data nothing is drawn and the name labels are not marked either.
        val graph = comparison?.playingStyleGraphData ?: return
        // Each point's x is its ball and its y is its cruns, one series per player; a missing list
        // draws as an empty series.
        drawLines(requireView().findViewById<LineChart>(R.id.chartPlayingStyle),
                graph.playerA.orEmpty().map { it.ball.toFloat() to it.cruns.toFloat() },
                graph.playerB.orEmpty().map { it.ball.toFloat() to it.cruns.toFloat() }, graph.graphConfig, showA, showB)
        // The name labels are marked after drawing so they match the flags just used.
        markShown(R.id.tvPlayingStylePlayerAName, showA)
        markShown(R.id.tvPlayingStylePlayerBName, showB)
    }
    fun setStrikeThrough(showA: Boolean, showB: Boolean) = drawPlayingStyle(showA, showB)
    fun updatePlayingStyleSelection(showA: Boolean, showB: Boolean) = drawPlayingStyle(showA, showB)

    /** Runs, matches and strike rate by batting position, each shown player's bars side by side. */
    fun drawBattingPosition(showA: Boolean, showB: Boolean) {
        // The filtered rows from onResult; until a filter is chosen both can be null, and the
        // charts are then empty.
        val a = battingPositionA.orEmpty()
        val b = battingPositionB.orEmpty()
        // The x axis is the sorted union of both players' positions: A at 1 and 3 with B at 3 and
        // 4 gives positions 1, 3 and 4.
        val positions = (a.map { it.position } + b.map { it.position }).distinct().sorted()
        val labels = positions.map { it.toString() }
        val config = comparison?.playingPositionGraphData?.graphConfig
        fun values(list: List<PlayingPositionGraph>, value: (PlayingPositionGraph) -> Float) =
                positions.map { p -> list.firstOrNull { it.position == p }?.let(value) ?: 0f }
        drawBars(requireView().findViewById(R.id.chartTotalRuns), labels, values(a) { it.runs.toFloat() },
                values(b) { it.runs.toFloat() }, config, showA, showB)
        // totalMatch and sr are text; number() turns blank or unparseable values into 0 rather
        // than failing.
        drawBars(requireView().findViewById(R.id.chartTotalMatches), labels, values(a) { number(it.totalMatch) },
                values(b) { number(it.totalMatch) }, config, showA, showB)
        drawBars(requireView().findViewById(R.id.chartStrikeRate), labels, values(a) { number(it.sr) },
                values(b) { number(it.sr) }, config, showA, showB)
        markShown(R.id.tvBattingPositionPlayerAName, showA)
        markShown(R.id.tvBattingPositionPlayerBName, showB)
    }
    fun toggleNameVisibility(showA: Boolean, showB: Boolean) = drawBattingPosition(showA, showB)
    fun updatePlayerSelection(showA: Boolean, showB: Boolean) = drawBattingPosition(showA, showB)

    /** Outs by gap (runs or balls between outs), each shown player's bars side by side. */
    fun drawOutBetween(chart: BarChart, arrowIcon: ImageView, data: List<OutBetweenGraph>?, showA: Boolean, showB: Boolean, markerResId: Int) {
        // Rows with no gap get an empty label but still count as bars.
        val rows = data.orEmpty()
        arrowIcon.contentDescription = getString(markerResId)
        // A new marker view is made on every draw.
        chart.marker = ChartMarkerView(requireContext())
        // The balls config is used only when markerResId equals out_between_balls_marker; any
        // other id takes the runs config.
        drawBars(chart, rows.map { it.gap ?: "" }, rows.map { it.totalCountPlayerA }, rows.map { it.totalCountPlayerB },
                if (markerResId == com.norvirex.fcl.R.string.out_between_balls_marker) comparison?.outBetweenBallsGraphData?.graphConfig
                else comparison?.outBetweenGraphData?.graphConfig, showA, showB)
    }
    /**
     * All three names call drawOutBetween with the same arguments.
     */
    fun setOutBetweenBallsChart(chart: BarChart, arrowIcon: ImageView, data: List<OutBetweenGraph>?, showA: Boolean, showB: Boolean,
                                markerResId: Int) = drawOutBetween(chart, arrowIcon, data, showA, showB, markerResId)
    fun drawOutBetweenRuns(chart: BarChart, arrowIcon: ImageView, data: List<OutBetweenGraph>?, showA: Boolean, showB: Boolean,
                           markerResId: Int) = drawOutBetween(chart, arrowIcon, data, showA, showB, markerResId)
    fun drawOutBetweenChart(chart: BarChart, arrowIcon: ImageView, data: List<OutBetweenGraph>?, showA: Boolean, showB: Boolean,
                            markerResId: Int) = drawOutBetween(chart, arrowIcon, data, showA, showB, markerResId)

    /** Each shown player's share of dots, ones, twos, threes, fours and sixes, in percent. */
    fun drawTypesOfRunsGraph(graphA: BatsmanTypeOfRunsGraph?, graphB: BatsmanTypeOfRunsGraph?, showA: Boolean, showB: Boolean) {
        // The label order has to match the order in which runShares returns its six values.
        val labels = listOf("0s", "1s", "2s", "3s", "4s", "6s")
        drawBars(requireView().findViewById(R.id.chartTypesOfRuns), labels, runShares(graphA), runShares(graphB),
                comparison?.typesOfRunsGraphData?.graphConfig, showA, showB)
        markShown(R.id.tvTypesOfRunsPlayerAName, showA)
        markShown(R.id.tvTypesOfRunsPlayerBName, showB)
    }
    /**
     * The third and fourth arguments are passed on as the show flags for player A and player B.
     */
    fun updateTypesOfRuns(graphA: BatsmanTypeOfRunsGraph?, graphB: BatsmanTypeOfRunsGraph?, showCommunityData: Boolean, fromHome: Boolean) =
            drawTypesOfRunsGraph(graphA, graphB, showCommunityData, fromHome)

    /** Picks each player's types of runs for the chosen bowling type; the first choice adds all types up. */
    fun pickTypesOfRuns(index: Int) {
        typesOfRunsFilterIndex = index
        // Index 0, or any index outside the current choices, gives null, which sums every bowling
        // type; before prepareFilters has run the choice list is empty, so every index gives null.
        val typeId = if (index > 0 && index < typesOfRunsFilters.size) typesOfRunsFilters[index].id else null
        // Both players are filtered by the same type id, so each chart compares like with like.
        graphA = typesOfRunsFor(typesOfRunsListA, typeId)
        graphB = typesOfRunsFor(typesOfRunsListB, typeId)
        // A new pick always redraws with both players shown, whatever they were toggled to before.
        drawTypesOfRunsGraph(graphA, graphB, true, true)
    }

    fun applyShotFilter(type: Int, shots: ArrayList<*>, wagonWheelView: View) = drawShots(type, shots, wagonWheelView)


    // Filters.

    /** The batting-position filter: all innings or one of them. */
    fun prepareFilterData() {
        filterKey = FILTER_BATTING_POSITION
        // The first entry stands for all innings, and the remembered index decides which entry is
        // ticked.
        filterList = inningsFilters("All Innings", positionFilterIndex)
        selectedFilterIndex = positionFilterIndex
    }

    /** The types-of-runs filter: all bowling types, or one that either player faced. */
    fun prepareFilters() {
        // Rows with no type id are dropped, and only the first row for each id is kept, player A's
        // first: A with types x and y plus B with y and z gives x, y, z.
        val types = (typesOfRunsListA.orEmpty() + typesOfRunsListB.orEmpty()).filter { it.bowlingTypeId != null }
                .distinctBy { it.bowlingTypeId }
        // The first entry's id is never read, because pickTypesOfRuns maps index 0 to null; index
        // i + 1 is ticked when it matches the stored choice.
        typesOfRunsFilters = ArrayList(listOf(FilterModel("", "All Bowlers", typesOfRunsFilterIndex == 0)) +
                types.mapIndexed { i, t -> FilterModel(t.bowlingTypeId, t.bowlingTypeName, typesOfRunsFilterIndex == i + 1) })
    }
    fun filterType(): String = typesOfRunsFilterKey
    fun filterData(): ArrayList<FilterModel> = typesOfRunsFilters
    /**
     * This function returns the types-of-runs index; the property of the same name holds the
     * choice that prepareFilterData set.
     */
    fun selectedFilterIndex(): Int? = typesOfRunsFilterIndex

    override fun onResult(which: Int?, data: String?) {
        // A null choice counts as index 0, the all entry.
        val index = which ?: 0
        // The returned key picks the card; any other key is ignored.
        if (data.equals(FILTER_BATTING_POSITION, true)) {
            // The choice is stored before the data check, so it is remembered even when no
            // comparison has loaded yet.
            positionFilterIndex = index
            val graph = comparison?.playingPositionGraphData ?: return
            battingPositionA = inningsPoints(graph.playerA, index)
            battingPositionB = inningsPoints(graph.playerB, index)
            // Both players are shown again after a new innings choice.
            drawBattingPosition(true, true)
        } else if (data.equals(FILTER_TYPE_OF_RUNS, true)) {
            pickTypesOfRuns(index)
        }
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_compare_batting_insights"
        const val FILTER_BATTING_POSITION = "filterBattingPosition"
        const val FILTER_TYPE_OF_RUNS = "filterTypeOfRuns"

        fun setSelectedFlag(fragment: BattingComparisonFragment, selected: Boolean) = fragment.setSelectedFlag(selected)
        fun setShareText(fragment: BattingComparisonFragment, text: String?) = fragment.setShareText(text)
        fun setTitle(fragment: BattingComparisonFragment, title: String?) = fragment.setTitle(title)
        fun resetShareState(fragment: BattingComparisonFragment) = fragment.resetShareState()
        /**
         * Like the share aliases, this goes straight to shareChosenCard.
         */
        fun updateBadgesView(fragment: BattingComparisonFragment) = fragment.shareChosenCard()
        fun setErrorState(fragment: BattingComparisonFragment, isVisible: Boolean, text: String?) = fragment.showError(isVisible, text)
        /** Draws the playing style with player A's line ([chartVisible]) and player B's ([shareVisible]). */
        fun setGraphsVisible(fragment: BattingComparisonFragment, chartVisible: Boolean, shareVisible: Boolean) =
                fragment.drawPlayingStyle(chartVisible, shareVisible)
        fun applyGraphLegend(fragment: BattingComparisonFragment, tvPlayerA: android.widget.TextView, tvPlayerB: android.widget.TextView,
                             ivPlayerA: ImageView, ivPlayerB: ImageView, graphConfig: GraphConfig?) =
                fragment.applyLegend(tvPlayerA, tvPlayerB, ivPlayerA, ivPlayerB, graphConfig)
        /** The runs a player made in the matches listed (each score line starts with its runs) and the innings count. */
        fun setCurrentFormTotalRuns(fragment: BattingComparisonFragment, textView: android.widget.TextView, matches: List<LastMatch>?,
                                    inningsCount: Int) {
            // Each spell line adds its leading number, and the total runs over every listed match:
            // spells "45 (30)" and "12" give 57. A line with no leading digits adds 0.
            val runs = matches.orEmpty().sumOf { m -> m.spell.orEmpty().sumOf { leadingNumber(it) } }
            // The total runs and the innings count fill the current_form_total_runs string in that
            // order.
            textView.text = fragment.getString(com.norvirex.fcl.R.string.current_form_total_runs, runs, inningsCount)
        }
        fun bindBattingPositionGraphs(fragment: BattingComparisonFragment, showA: Boolean, showB: Boolean) =
                fragment.drawBattingPosition(showA, showB)
        /** Draws outs by gap; [isRuns] shows player A's bars and [isComparison] player B's. */
        fun bindOutBetween(fragment: BattingComparisonFragment, chart: BarChart, arrowIcon: ImageView, data: List<OutBetweenGraph>?,
                           isRuns: Boolean, isComparison: Boolean, markerResId: Int) =
                fragment.drawOutBetween(chart, arrowIcon, data, isRuns, isComparison, markerResId)
        /**
         * The setTypesOfRunsA and setTypesOfRunsB lists must be set before this call, or the
         * choices and the bars come out empty.
         */
        fun showTypesOfRuns(fragment: BattingComparisonFragment) {
            fragment.prepareFilters()
            // After every rebuild the page starts on the all-bowlers sums.
            fragment.pickTypesOfRuns(0)
        }
        /**
         * A factory builds one click listener for each shot group, bound to this fragment.
         */
        fun bindWagonWheel(fragment: BattingComparisonFragment, wagonWheelView: View, items: List<WagonWheelDataItem>?, card: View) =
                fragment.drawWagonWheel(wagonWheelView, items, card) { shots, v -> BattingComparisonShotTypeClickListener(fragment, shots, v) }

        /** A types-of-runs row for one bowling type id, or all rows added up when [typeId] is null. */
        fun typesOfRunsFor(list: List<BatsmanTypeOfRunsGraph>?, typeId: String?): BatsmanTypeOfRunsGraph? {
            // Ids match without regard to case; a null typeId keeps every row.
            val rows = list.orEmpty().filter { typeId == null || typeId.equals(it.bowlingTypeId, true) }
            // If no rows match, the result is null, which callers draw as zero bars.
            if (rows.isEmpty()) return null
            // Missing counts add as 0. Rows with 10 and 6 dots over 30 and 20 balls give 16 dots
            // in 50 balls, and the sum carries the requested type id, which is null for all types.
            val sum = BatsmanTypeOfRunsGraph(bowlingTypeId = typeId, dotBalls = rows.sumOf { it.dotBalls ?: 0 },
                    total1s = rows.sumOf { it.total1s ?: 0 }, total2s = rows.sumOf { it.total2s ?: 0 },
                    total3s = rows.sumOf { it.total3s ?: 0 }, total4s = rows.sumOf { it.total4s ?: 0 },
                    total6s = rows.sumOf { it.total6s ?: 0 }, totalBalls = rows.sumOf { it.totalBalls ?: 0 },
                    totalRuns = rows.sumOf { it.totalRuns ?: 0 })
            return sum
        }

        /** Dots, ones, twos, threes, fours and sixes as percent of the balls faced. */
        fun runShares(graph: BatsmanTypeOfRunsGraph?): List<Float> {
            // A missing graph gives six zeros, so the bar chart still gets one value per label.
            if (graph == null) return List(6) { 0f }
            val balls = (graph.totalBalls ?: 0).toFloat()
            return listOf(graph.dotBalls, graph.total1s, graph.total2s, graph.total3s, graph.total4s, graph.total6s)
                    .map { if (balls > 0f) (it ?: 0) * 100f / balls else 0f }
        }

        /**
         * Reads the digits at the start after any spaces: "  12* (9)" gives 12, while null or text
         * that does not start with a digit gives 0. A run of digits too large for an Int makes
         * toInt throw.
         */
        fun leadingNumber(text: String?): Int = Regex("^\\s*(\\d+)").find(text ?: "")?.groupValues?.get(1)?.toInt() ?: 0

        /**
         * Trims and then parses: " 12.5 " gives 12.5, and null, blank or unparseable text gives 0.
         */
        fun number(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f
    }
}

/** Opens the profile of [playerId], unless it is the player already on screen. */
fun openPlayerProfile(fragment: Fragment, selectedPlayerId: Int, playerId: Int) {
    // A tap on the player already shown does nothing.
    if (selectedPlayerId == playerId) return
    // A fragment with no activity, for example after it is detached, opens nothing.
    val activity = fragment.activity ?: return
    // The last two arguments are passed as null.
    AppUtils.openPlayerProfile(activity, playerId, null, null)
}
