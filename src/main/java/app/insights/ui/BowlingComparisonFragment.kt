/*
 * Loads and draws a two-player bowling comparison. loadComparison sends the host's players and
 * filters, hands the reply to BowlingComparisonCallback and then tells the host whether page 1
 * loaded. The show methods draw each card from comparison and the per-player lists. A filter
 * choice comes back through onResult, which narrows each series to one innings and redraws both
 * players. Many listeners reach the page through alias methods that map onto a few base-class
 * members: the shareFullPage and shareWagonWheel flags, shareTitle, and a two-step share that
 * hides the icons and then shares the chosen card. onStop cancels the request by its tag, and
 * onDestroyView removes the scroll listener.
 */
package app.insights.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ResultCallback
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BowlingComparison
import com.norvirex.norvirex.model.ExtrasGraphData
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerInsights
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.WagonWheelDataItem

/**
 * The bowling page of the compare tab: the two players' bowling side by side (statistics, types of
 * wickets, current form, badges, wickets in matches, types of runs and extras given, bowling
 * position and wagon wheels) for the compare tab's players and filters. Each card shares itself as
 * a picture and explains itself in a tooltip; each player's series hides or shows by a tap on the
 * player's name.
 */
class BowlingComparisonFragment : ComparisonPageFragment(), ResultCallback {
    var gson: Gson? = null
    /**
     * The getter gets a different JVM name so that it does not collide with the getComparison()
     * function declared below.
     */
    @get:JvmName("comparisonValue")
    var comparison: BowlingComparison? = null
    /**
     * Adapters are kept in fields so that later draws and listeners can reach them; none is built
     * in this class except the types-of-wickets one.
     */
    var statsAdapter: TitleValueComparisonAdapter? = null
    var playerALastMatchAdapter: PlayerLastMatchAdapter? = null
    var playerBLastMatchAdapter: PlayerLastMatchAdapter? = null
    var badgeAdapter: BadgeAdapter? = null
    /** The types of wickets list. */
    var adapter: OutTypeGraphAdapter? = null
    /**
     * Each chart's series for each player. onResult replaces them with one innings' points, and
     * the name-tap listeners read them back through the getters below.
     */
    var typesOfRunsA: List<BatsmanTypeOfRunsGraph>? = null
    var typesOfRunsB: List<BatsmanTypeOfRunsGraph>? = null
    var extrasA: List<ExtrasGraphData>? = null
    var extrasB: List<ExtrasGraphData>? = null
    /**
     * onResult filters copies of these and never overwrites them, so every wagon-wheel filter
     * choice starts again from the full lists.
     */
    var wagonA: List<WagonWheelDataItem>? = null
    var wagonB: List<WagonWheelDataItem>? = null
    /**
     * Private and written through setPositionA/setPositionB or by a bowling-position filter
     * choice.
     */
    private var positionA: List<PlayingPositionGraph>? = null
    private var positionB: List<PlayingPositionGraph>? = null
    /**
     * Stored on each successful start of loadComparison. Until then the companion's getPlayerIdArg
     * gives 0 and selectedFilterIndex gives null.
     */
    private var host: PlayerInsightsFragment? = null

    /** The filter a filter icon opens: its key, its choices and the one chosen. */
    var filterKey: String? = null
    var filterList: ArrayList<FilterModel>? = null
    /**
     * Shared by the bowling-position and wagon-wheel filters: whichever of prepareFilterData and
     * refreshWagonWheelFilters ran last sets it.
     */
    var selectedFilterIndex: Int = 0
    var filterType: String = FILTER_TYPE_OF_RUNS
    var filterData: ArrayList<FilterModel> = ArrayList()
    /**
     * Types-of-runs choice; prepareFilters treats null as 0, the first choice.
     */
    var selectedFilter: Int? = 0
    var extrasFilterType: String = FILTER_EXTRAS
    var extrasFilters: ArrayList<FilterModel> = ArrayList()
    /**
     * Extras choice; null is read as 0 as well.
     */
    var selectedExtrasIndex: Int? = 0
    var wagonWheelFilters: ArrayList<FilterModel> = ArrayList()
    /**
     * Label of the first types-of-runs and extras choice until setDefaultFilter changes it. The
     * position and wagon-wheel lists use "All Innings" instead.
     */
    private var defaultFilterName = "All"
    /**
     * Remembered so that reopening these filters marks the last choice.
     */
    private var positionFilterIndex = 0
    private var wagonWheelFilterIndex = 0

    /**
     * Every info, share and filter icon on the page's cards, handed to the base class.
     */
    override val iconIds = intArrayOf(R.id.ivInfoBowlingStats, R.id.ivShareBowlingStats, R.id.ivInfoTypeOfWicket, R.id.ivShareTypeOfWicket,
            R.id.ivInfoCurrentForm, R.id.ivShareCurrentForm, R.id.ivInfoBowlingBadges, R.id.ivShareBowlingBadges,
            R.id.ivInfoWicketsInMatches, R.id.ivShareWicketsInMatches, R.id.ivInfoTypeOfRuns, R.id.ivFilterTypeOfRuns,
            R.id.ivShareTypeOfRuns, R.id.ivInfoExtras, R.id.ivFilterExtras, R.id.ivShareExtras, R.id.ivInfoBowlingPosition,
            R.id.ivFilterBowlingPosition, R.id.ivShareBowlingPosition, R.id.ivInfoWagonWheel, R.id.ivFilterWagonWheel,
            R.id.ivShareWagonWheel)

    /** Refreshes the charts that scroll into view; removed with the view. */
    private val scrollListener = BowlingComparisonScrollListener(this)

    override fun permissionListener(): View.OnClickListener = PermissionClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bowling_comparison, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four vertical lists scroll with the page instead of by themselves.
        for (id in intArrayOf(R.id.rvBowlingStats, R.id.rvTypeOfWickets, R.id.rvPlayarALastMatches, R.id.rvPlayarBLastMatches)) {
            val list = view.findViewById<RecyclerView>(id)
            list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
        }
        // The badges run sideways and keep their own nested scrolling.
        view.findViewById<RecyclerView>(R.id.rvBadges).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.rvPlayarALastMatches).addOnItemTouchListener(BattingItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvPlayarBLastMatches).addOnItemTouchListener(EconomyItemClickListener(this))
        // Added to the view tree observer, so it must be removed with the same instance when the
        // view goes (see onDestroyView).
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // Each of the three bowling-position charts gets its own value-selection listener.
        view.findViewById<BarChart>(R.id.chartOverCount).setOnChartValueSelectedListener(OverCountChartSelectionListener(this))
        view.findViewById<BarChart>(R.id.chartTotalRuns).setOnChartValueSelectedListener(WicketsChartSelectListener(this))
        view.findViewById<BarChart>(R.id.chartTotalWickets).setOnChartValueSelectedListener(TotalWicketsChartSelectionListener(this))
        // Help tooltips.
        view.findViewById<View>(R.id.ivInfoBowlingStats).setOnClickListener(BowlingStatsInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypeOfWicket).setOnClickListener(TypeOfWicketInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoCurrentForm).setOnClickListener(CurrentFormInfoClick(this))
        view.findViewById<View>(R.id.ivInfoBowlingBadges).setOnClickListener(BowlingBadgesHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypeOfRuns).setOnClickListener(InfoTypeOfRunsClickListener(this))
        view.findViewById<View>(R.id.ivInfoExtras).setOnClickListener(ExtrasInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoBowlingPosition).setOnClickListener(BowlingPositionInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoWagonWheel).setOnClickListener(WagonWheelHelpListener(this))
        // Shares, one card each.
        view.findViewById<View>(R.id.ivShareBowlingStats).setOnClickListener(BowlingStatsClick(this))
        view.findViewById<View>(R.id.ivShareTypeOfWicket).setOnClickListener(WicketTypeInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareCurrentForm).setOnClickListener(BowlingCardClickListener(this))
        view.findViewById<View>(R.id.ivShareBowlingBadges).setOnClickListener(BowlingBadgesShareClickListener(this))
        view.findViewById<View>(R.id.ivShareWicketsInMatches).setOnClickListener(WicketsInMatchesClickListener(this))
        view.findViewById<View>(R.id.ivShareTypeOfRuns).setOnClickListener(TypesOfRunsShareClickListener(this))
        view.findViewById<View>(R.id.ivShareExtras).setOnClickListener(ExtrasCardClickListener(this))
        view.findViewById<View>(R.id.ivShareBowlingPosition).setOnClickListener(BowlingComparisonPositionShareClickListener(this))
        view.findViewById<View>(R.id.ivShareWagonWheel).setOnClickListener(BowlingComparisonWagonWheelShareClickListener(this))
        // Filters.
        view.findViewById<View>(R.id.ivFilterTypeOfRuns).setOnClickListener(TypeOfRunsFilterClickListener(this))
        view.findViewById<View>(R.id.ivFilterExtras).setOnClickListener(ExtrasFilterClickListener(this))
        view.findViewById<View>(R.id.ivFilterBowlingPosition).setOnClickListener(BowlingComparisonPositionFilterClickListener(this))
        view.findViewById<View>(R.id.ivFilterWagonWheel).setOnClickListener(BowlingComparisonWagonWheelFilterClickListener(this))
        // A tap on a player's name hides or shows that player's series.
        view.findViewById<View>(R.id.tvWicketsInMatchesPlayerAName).setOnClickListener(WicketsToggleListener(this))
        view.findViewById<View>(R.id.tvWicketsInMatchesPlayerBName).setOnClickListener(WicketsInMatchesPlayerBClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsPlayerAName).setOnClickListener(TypesOfRunsClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsPlayerBName).setOnClickListener(TypesOfRunsPlayerClickListener(this))
        view.findViewById<View>(R.id.tvExtrasPlayerAName).setOnClickListener(PlayerAExtrasClickListener(this))
        view.findViewById<View>(R.id.tvExtrasPlayerBName).setOnClickListener(PlayerBExtrasClickListener(this))
        view.findViewById<View>(R.id.tvBowlingPositionPlayerAName).setOnClickListener(BowlingPlayerANameClickListener(this))
        view.findViewById<View>(R.id.tvBowlingPositionPlayerBName).setOnClickListener(BowlingPlayerBNameClickListener(this))
        view.findViewById<View>(R.id.tvWagonWheelPlayerB).setOnClickListener(BowlingComparisonPlayerBClickListener(this))
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while requireView still returns the view. The instance
        // passed must be the one added in onViewCreated.
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the request enqueued under API_TAG. A stopped page that comes back needs
        // loadComparison again.
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Loads the comparison of the host's player with its second player; the host hears whether it came in. */
    fun loadComparison(host: PlayerInsightsFragment) {
        // With no second player there is nothing to compare. It returns before storing the host or
        // showing progress.
        val second = host.comparePlayer ?: return
        // It also returns with no view or no network. In that case the host is not stored and
        // setPageLoaded is never called.
        if (view == null || !AppUtils.isNetworkAvailable(activity)) return
        this.host = host
        keepPlayers(host)
        // Shows both the inline bar and a progress dialog. The dialog goes to
        // BowlingComparisonCallback.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val dialog = AppUtils.showProgress(activity, true)
        // The two player ids come first, then the host's team, tournament, ball-type, inning,
        // overs and years filters, in the order the API method takes them.
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerCompareBowlingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, host.playerId, second.pkPlayerId, host.teamIds, host.tournamentIds,
                host.ballType, host.matchInning, host.overs, host.years), object : CallbackAdapter() {
            // Built once per request. All parsing and drawing is delegated to it.
            val full = BowlingComparisonCallback(this@BowlingComparisonFragment, dialog)
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                full.onApiResponse(err, response)
                // Runs after the full handling. Page 1 is marked loaded only when there was no
                // error, and nothing is reported once the fragment is detached.
                if (isAdded) host.setPageLoaded(1, err == null)
            }
        })
    }

    // The comparison and players under the names its listeners read them by.
    fun getComparison(): BowlingComparison? = comparison
    val bowlingComparison: BowlingComparison? get() = comparison
    val insights: PlayerInsights? get() = playerInsights
    fun getBowlerName(): String? = player?.name
    fun selectedPlayer(): Player? = player
    /**
     * Goes through requireView, so it throws IllegalStateException when the fragment has no view.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
    fun findCachedView(id: Int): View? = findCachedViewById(id)
    fun setLoading(show: Boolean, message: String) = showError(show, message)
    fun setPositionA(list: List<PlayingPositionGraph>?) { positionA = list }
    fun setPositionB(list: List<PlayingPositionGraph>?) { positionB = list }
    fun extraModelA(): List<ExtrasGraphData>? = extrasA
    fun extraModelB(): List<ExtrasGraphData>? = extrasB
    /**
     * Two pairs of names for the same two types-of-runs lists.
     */
    val typesOfRunsModelA: List<BatsmanTypeOfRunsGraph>? get() = typesOfRunsA
    val typesOfRunsModelB: List<BatsmanTypeOfRunsGraph>? get() = typesOfRunsB
    val playerAModel: List<BatsmanTypeOfRunsGraph>? get() = typesOfRunsA
    val playerBModel: List<BatsmanTypeOfRunsGraph>? get() = typesOfRunsB

    // Choosing what a share takes: the whole page, or the wagon wheel, or one card.
    @set:JvmName("putSelectedValue")
    var selected: Boolean
        get() = shareFullPage
        set(value) { shareFullPage = value }
    /**
     * Like selected, these all write the one shareFullPage flag whatever their names say, so the
     * last write wins.
     */
    fun setOverallInsightsSelected(selected: Boolean) { shareFullPage = selected }
    fun setWicketCardVisible(visible: Boolean) { shareFullPage = visible }
    var isWicketsExpanded: Boolean
        get() = shareFullPage
        set(value) { shareFullPage = value }
    /**
     * The setter's JVM name is changed away from setSelectedFlag.
     */
    @set:JvmName("putSelectedFlag")
    var selectedFlag: Boolean
        get() = shareWagonWheel
        set(value) { shareWagonWheel = value }
    /**
     * These, like selectedFlag, all write the single shareWagonWheel flag.
     */
    fun updateExtrasState(state: Boolean) { shareWagonWheel = state }
    fun resetWicketFilter(reset: Boolean) { shareWagonWheel = reset }
    var isWicketsLoading: Boolean
        get() = shareWagonWheel
        set(value) { shareWagonWheel = value }
    fun setSharing(sharing: Boolean) { shareWagonWheel = sharing }

    /**
     * The three show names all call showCard, and hideCard is hideView.
     */
    fun showView(card: View) = showCard(card)
    fun expandCard(card: View) = showCard(card)
    fun expandView(card: View) = showCard(card)
    fun hideCard(card: View) = hideView(card)

    // The text and title of a share.
    fun setShotsLabel(title: String?) { shareTitle = title }
    /**
     * Both, like the title property, set shareTitle.
     */
    fun setGraphName(title: String?) { shareTitle = title }
    /**
     * The setter's JVM name keeps clear of setTitle, which callers such as setTitleText use as a
     * separate method.
     */
    @set:JvmName("putTitle")
    var title: String?
        get() = shareTitle
        set(value) { shareTitle = value }

    // A share's two steps: the icons leave the picture, then the chosen card is shared (icons back after).
    fun hideHelp() = setIconsVisible(false)
    /**
     * Despite its name, loadBowlingBadges shares the chosen card. BowlingBadgesShareClickListener
     * calls it right after hideHelp, which is the pattern every hide/share pair here follows.
     */
    fun loadBowlingBadges() = shareChosenCard()
    fun setupGraph() = setIconsVisible(false)
    fun updateGraph() = shareChosenCard()
    fun refreshBowlingPosition() = setIconsVisible(false)
    fun shareBowlingPosition() = shareChosenCard()
    fun updateBowlingStats() = setIconsVisible(false)
    fun refreshBowlingStats() = shareChosenCard()
    fun refreshExtras() = setIconsVisible(false)
    fun refreshGraph() = shareChosenCard()
    fun runInsightsLoad() = setIconsVisible(false)
    fun updateShareIcons() = shareChosenCard()
    fun loadWagonWheel() = setIconsVisible(false)
    fun shareWagonWheel() = shareChosenCard()
    fun refreshWicketChart() = setIconsVisible(false)
    fun updateWicketChart() = shareChosenCard()
    /**
     * Puts the icons back after a share.
     */
    fun showGraph() = setIconsVisible(true)
    /**
     * The denial is stored and the icons come back whether or not permission was given.
     */
    fun onPermissionDialogClosed(denied: Boolean) {
        permissionDenied = denied
        setIconsVisible(true)
    }

    fun showHelpTooltip(view: View, message: String?, margin: Long) = showTooltip(view, message, margin)

    // Cards and charts.

    fun bindLegend(tvPlayerA: android.widget.TextView, tvPlayerB: android.widget.TextView, ivPlayerA: android.widget.ImageView,
                   ivPlayerB: android.widget.ImageView, graphConfig: GraphConfig) = applyLegend(tvPlayerA, tvPlayerB, ivPlayerA, ivPlayerB, graphConfig)

    /** The kinds of dismissal each player took, each with both players' counts on one scale. */
    fun showWicketTypes(rows: List<OutTypeGraph>?) {
        val card = requireView().findViewById<View>(R.id.cardTypeOfWicket)
        // Null or empty rows hide the card and leave any earlier adapter on the list.
        if (rows.isNullOrEmpty()) {
            card.visibility = View.GONE
            return
        }
        val graph = comparison?.typesOfWickets
        adapter = OutTypeGraphAdapter(com.norvirex.fcl.R.layout.raw_out_type_compare, rows, false)
        adapter!!.graphConfig = graph?.graphConfig
        // One scale for both players, taken from the largest count either had. Rows (3, 5) and (7,
        // 2) give 7. maxOf needs a non-empty list, which the check above ensures, and a maximum of
        // 0 falls back to 100.
        val max = rows.maxOf { maxOf(it.totalCountPlayerA, it.totalCountPlayerB) }
        adapter!!.maxProgress = if (max > 0f) max else 100f
        requireView().findViewById<RecyclerView>(R.id.rvTypeOfWickets).adapter = adapter
        requireView().findViewById<android.widget.TextView>(R.id.tvTypeOfWicket).text = graph?.graphConfig?.name
        card.visibility = View.VISIBLE
    }

    /** How many innings the listed matches hold. */
    fun showFormTotal(textView: android.widget.TextView, matches: List<LastMatch>?, inningsCount: Int) {
        textView.text = getString(com.norvirex.fcl.R.string.current_form_total_wickets, inningsCount)
    }

    /** How many matches each player took 0, 1, 2 ... wickets in. */
    fun showWicketsChart(showA: Boolean, showB: Boolean) {
        // With no comparison or no wickets graph, nothing is drawn and the name labels are left as
        // they were.
        val graph = comparison?.wicketMatchInfoGraphGraphData ?: return
        // Labels are both players' titles with nulls dropped and each title kept once. If A has
        // "0" and "2" and B has "0" and "1", the three distinct titles are ordered by the number
        // leadingNumber takes from each.
        val labels = (graph.playerA.orEmpty().map { it.title } + graph.playerB.orEmpty().map { it.title }).filterNotNull().distinct()
                .sortedBy { BattingComparisonFragment.leadingNumber(it) }
        // For each label, the first row with exactly that title is passed through number(). A
        // title the player lacks passes null.
        fun values(rows: List<com.norvirex.norvirex.model.TitleValueModel>?) =
                labels.map { l -> BattingComparisonFragment.number(rows.orEmpty().firstOrNull { it.title == l }?.value) }
        drawBars(requireView().findViewById(R.id.chartWicketsInMatches), labels, values(graph.playerA), values(graph.playerB),
                graph.graphConfig, showA, showB)
        markShown(R.id.tvWicketsInMatchesPlayerAName, showA)
        markShown(R.id.tvWicketsInMatchesPlayerBName, showB)
    }

    /** The first choice of the types-of-runs and extras filters, picked again. */
    fun setDefaultFilter(name: String) {
        // Both indices go back to 0, so the next prepareFilters marks the first choice under the
        // new name.
        defaultFilterName = name
        selectedFilter = 0
        selectedExtrasIndex = 0
    }

    /** Each shown player's share of dots, ones, twos, threes, fours and sixes conceded, in percent. */
    fun showRunsChart(typesOfRunsA: List<BatsmanTypeOfRunsGraph>?, typesOfRunsB: List<BatsmanTypeOfRunsGraph>?, showA: Boolean, showB: Boolean) {
        // Both series pass through typesOfRunsFor with no filter and then runShares. showA and
        // showB choose which series drawBars shows, and the same flags mark the two name labels.
        drawBars(requireView().findViewById(R.id.chartTypesOfRuns), listOf("0s", "1s", "2s", "3s", "4s", "6s"),
                BattingComparisonFragment.runShares(BattingComparisonFragment.typesOfRunsFor(typesOfRunsA, null)),
                BattingComparisonFragment.runShares(BattingComparisonFragment.typesOfRunsFor(typesOfRunsB, null)),
                comparison?.typesOfRunsGraphData?.graphConfig, showA, showB)
        markShown(R.id.tvTypesOfRunsPlayerAName, showA)
        markShown(R.id.tvTypesOfRunsPlayerBName, showB)
    }
    fun bindTypesOfRunsChart(a: List<BatsmanTypeOfRunsGraph>?, b: List<BatsmanTypeOfRunsGraph>?, showA: Boolean, showB: Boolean) =
            showRunsChart(a, b, showA, showB)
    fun updateTypesOfRunsGraph(a: List<BatsmanTypeOfRunsGraph>?, b: List<BatsmanTypeOfRunsGraph>?, showA: Boolean, showB: Boolean) =
            showRunsChart(a, b, showA, showB)

    /** Each shown player's wides, no balls, byes and leg byes. */
    fun showExtrasChart(extrasA: List<ExtrasGraphData>?, extrasB: List<ExtrasGraphData>?, showA: Boolean, showB: Boolean) {
        // Sums each kind over all of a player's rows, in label order. Rows with 2 and 3 wides give
        // 5 under Wides, and a null list gives four zeros.
        fun values(rows: List<ExtrasGraphData>?) = rows.orEmpty().let { r ->
            listOf(r.sumOf { it.wides }, r.sumOf { it.noBalls }, r.sumOf { it.byes }, r.sumOf { it.legByes }).map { it.toFloat() }
        }
        drawBars(requireView().findViewById(R.id.chartExtras), listOf("Wides", "No balls", "Byes", "Leg byes"), values(extrasA),
                values(extrasB), comparison?.extrasGraphData?.graphConfig, showA, showB)
        markShown(R.id.tvExtrasPlayerAName, showA)
        markShown(R.id.tvExtrasPlayerBName, showB)
    }
    fun showExtrasGraph(a: List<ExtrasGraphData>?, b: List<ExtrasGraphData>?, showA: Boolean, showB: Boolean) = showExtrasChart(a, b, showA, showB)

    /** Overs, runs and wickets by bowling position, each shown player's bars side by side. */
    fun showPositionChart(showA: Boolean, showB: Boolean) {
        val a = positionA.orEmpty()
        val b = positionB.orEmpty()
        // The x-axis holds each position either player bowled at, once, in ascending order. A at 1
        // and 3 and B at 3 and 5 give 1, 3, 5.
        val positions = (a.map { it.position } + b.map { it.position }).distinct().sorted()
        val labels = positions.map { it.toString() }
        val config = comparison?.bowlingPositionGraphData?.graphConfig
        // A position missing from a player's list gives 0, so B gets 0 at position 1 in that
        // example. Only the first entry for a position counts.
        fun values(list: List<PlayingPositionGraph>, value: (PlayingPositionGraph) -> Float) =
                positions.map { p -> list.firstOrNull { it.position == p }?.let(value) ?: 0f }
        // The three charts share the labels, config and flags. Overs are converted through
        // number(), while runs and wickets are converted directly.
        drawBars(requireView().findViewById(R.id.chartOverCount), labels, values(a) { BattingComparisonFragment.number(it.over) },
                values(b) { BattingComparisonFragment.number(it.over) }, config, showA, showB)
        drawBars(requireView().findViewById(R.id.chartTotalRuns), labels, values(a) { it.runs.toFloat() }, values(b) { it.runs.toFloat() },
                config, showA, showB)
        drawBars(requireView().findViewById(R.id.chartTotalWickets), labels, values(a) { it.wickets.toFloat() },
                values(b) { it.wickets.toFloat() }, config, showA, showB)
        markShown(R.id.tvBowlingPositionPlayerAName, showA)
        markShown(R.id.tvBowlingPositionPlayerBName, showB)
    }
    fun updatePlayerSelection(showA: Boolean, showB: Boolean) = showPositionChart(showA, showB)

    /** A player's wagon wheel: drawn once laid out; a tap on it shows all shots again. */
    fun showWagonWheel(wagonWheelView: View, items: List<WagonWheelDataItem>?, card: View) {
        drawWagonWheel(wagonWheelView, items, card) { shots, v -> BowlingComparisonShotTypeClickListener(this, ArrayList<Any>(shots), v) }
        // One ArrayList copy of the items, shared by the ground tap and the deferred redraw.
        val shots = ArrayList<Any>(items.orEmpty())
        wagonWheelView.findViewById<View>(R.id.ivGround).setOnClickListener(RowClickListener(this, shots, wagonWheelView))
        // Posting defers ChartUpdateRunnable to the main thread's queue, after the wheel has been
        // laid out.
        wagonWheelView.post(ChartUpdateRunnable(this, shots, wagonWheelView))
    }
    /** Draws the shots of one kind ([drawShots]); -1 draws them all. */
    fun filterShots(type: Int, shots: ArrayList<*>, wagonWheelView: View) {
        // -1 draws every WagonWheelDataItem in shots and skips entries of any other type. Any
        // other type goes to drawShots.
        if (type == -1) {
            wagonWheelView.findViewById<com.norvirex.android.view.WagonWheelImageView>(R.id.ivGround)
                    .setDrawDataAll(shots.filterIsInstance<WagonWheelDataItem>())
        } else drawShots(type, shots, wagonWheelView)
    }
    fun updateChart(type: Int, shots: ArrayList<*>, wagonWheelView: View) = filterShots(type, shots, wagonWheelView)
    fun selectRow(type: Int, shots: ArrayList<*>, wagonWheelView: View) = filterShots(type, shots, wagonWheelView)


    // Filters: each picks the innings (all, or one of the first four) its card shows.

    fun prepareFilterData() {
        // Prepares the bowling-position filter: its key, its innings choices with the last index
        // marked, and that index.
        filterKey = FILTER_BOWLING_POSITION
        filterList = inningsFilters("All Innings", positionFilterIndex)
        selectedFilterIndex = positionFilterIndex
    }

    fun prepareFilters() {
        // Rebuilt from the remembered indices each time, with a null index read as 0.
        filterData = inningsFilters(defaultFilterName, selectedFilter ?: 0)
        extrasFilters = inningsFilters(defaultFilterName, selectedExtrasIndex ?: 0)
    }

    fun refreshWagonWheelFilters() {
        // Overwrites the selectedFilterIndex that prepareFilterData may have set.
        wagonWheelFilters = inningsFilters("All Innings", wagonWheelFilterIndex)
        selectedFilterIndex = wagonWheelFilterIndex
    }

    override fun onResult(which: Int?, data: String?) {
        // A null choice counts as 0, the all-innings choice.
        val index = which ?: 0
        // Without a comparison the choice is dropped and its index is not remembered.
        val c = comparison ?: return
        // data is the filter key, matched ignoring case. An unknown key does nothing.
        when {
            data.equals(FILTER_BOWLING_POSITION, true) -> {
                positionFilterIndex = index
                // Each filter re-derives from the comparison's own series, not the currently shown
                // one, so choosing an innings and then all restores the whole series.
                positionA = inningsPoints(c.bowlingPositionGraphData?.playerA, index)
                positionB = inningsPoints(c.bowlingPositionGraphData?.playerB, index)
                showPositionChart(true, true)
            }
            data.equals(FILTER_TYPE_OF_RUNS, true) -> {
                selectedFilter = index
                typesOfRunsA = inningsPoints(c.typesOfRunsGraphData?.playerA, index)
                typesOfRunsB = inningsPoints(c.typesOfRunsGraphData?.playerB, index)
                // Both players are drawn as shown, even one that was hidden by a name tap.
                showRunsChart(typesOfRunsA, typesOfRunsB, true, true)
            }
            data.equals(FILTER_EXTRAS, true) -> {
                selectedExtrasIndex = index
                extrasA = inningsPoints(c.extrasGraphData?.playerA, index)
                extrasB = inningsPoints(c.extrasGraphData?.playerB, index)
                showExtrasChart(extrasA, extrasB, true, true)
            }
            data.equals(FILTER_WAGON_WHEEL, true) -> {
                wagonWheelFilterIndex = index
                // Index 0 keeps every item; any other index keeps only items whose inning equals
                // it, so 2 keeps second-innings shots.
                fun inInnings(items: List<WagonWheelDataItem>?) = items.orEmpty().filter { index == 0 || it.inning == index }
                showWagonWheel(requireView().findViewById(R.id.rawWagonWheelPlayerA), inInnings(wagonA), requireView().findViewById(R.id.cardWagonWheelPlayerA))
                showWagonWheel(requireView().findViewById(R.id.rawWagonWheelPlayerB), inInnings(wagonB), requireView().findViewById(R.id.cardWagonWheelPlayerB))
            }
        }
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_compare_bowling_insights"
        /**
         * These keys are matched in onResult. FILTER_TYPE_OF_RUNS and FILTER_EXTRAS also start out
         * as filterType and extrasFilterType.
         */
        const val FILTER_BOWLING_POSITION = "filterBowlingPosition"
        const val FILTER_TYPE_OF_RUNS = "filterTypeOfRuns"
        const val FILTER_EXTRAS = "filterExtras"
        const val FILTER_WAGON_WHEEL = "filterWagonWheel"

        /**
         * Returns the host's player id, or null before loadComparison has stored a host.
         */
        fun selectedFilterIndex(fragment: BowlingComparisonFragment): Int? = fragment.host?.playerId
        fun openPlayerProfile(fragment: BowlingComparisonFragment, selectedPlayerId: Int, playerId: Int) =
                app.insights.ui.openPlayerProfile(fragment, selectedPlayerId, playerId)
        /** Whose insights these are: the viewer's own when it is the signed-in user's id. */
        fun getPlayerIdArg(fragment: BowlingComparisonFragment): Int = fragment.host?.playerId ?: 0
        /**
         * Both names redraw the wickets-in-matches chart with the given flags.
         */
        fun toggleWicketsInMatches(fragment: BowlingComparisonFragment, showA: Boolean, showB: Boolean) = fragment.showWicketsChart(showA, showB)
        fun toggleWicketsPaint(fragment: BowlingComparisonFragment, showA: Boolean, showB: Boolean) = fragment.showWicketsChart(showA, showB)
    }
}

// The static forms the bowling-position share calls.
fun setSelectedFlag(fragment: BowlingComparisonFragment, selected: Boolean) = fragment.setSelectedFlag(selected)
fun setShareText(fragment: BowlingComparisonFragment, text: String?) = fragment.setShareText(text)
/**
 * setTitleText calls setTitle, not the title property, whose setter has the JVM name putTitle.
 */
fun setTitleText(fragment: BowlingComparisonFragment, title: String?) = fragment.setTitle(title)
