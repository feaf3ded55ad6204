/*
 * Team compare page, built on TeamCardsPage. updateData sets team A and the filters, and
 * onActivityResult sets team B from the team picker. Each section's request goes through
 * loadSection, which needs both teams, the network and an unused tag, so a section is asked for at
 * most once per pair of teams until reloadSections or onStop clears the tags. Replies are handed
 * to per-section callbacks that get this fragment. Those callbacks read and write the public
 * fields and draw through drawTeamBars, bindExtrasChart and populateStatements. The many one-line
 * methods forward to a few helpers (setIconsVisible, setShareText, setTitle, shareCard) under the
 * names the listeners call.
 */
package app.insights.ui

import app.insights.charts.ChartMarkerView
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import app.base.common.utils.ChartColors
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ResultCallback
import app.ui.handlers.charts.RunsAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.model.AverageRunsModel
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BowlingCompareTypesOfRuns
import com.norvirex.norvirex.model.Extras
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphDataBestBatsman
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.GraphDataBestBowler
import com.norvirex.norvirex.model.HighestPartnershipModel
import com.norvirex.norvirex.model.LastMatches
import com.norvirex.norvirex.model.Statistics
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TeamTypesOfRuns
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TossCompareModel
import retrofit2.Call

/**
 * Second page of the team insights screen: the user picks another team and the two teams are compared
 * section by section (overall figures, face off, current form, toss, top batsmen and bowlers, ...). Each
 * section is asked for when it first scrolls fully into view; each card has a help icon (tooltip) and a
 * share icon (the card as a picture with its share text).
 */
class AverageRunsFragment : TeamCardsPage(), ResultCallback {
    /**
     * Team A. loadSection sends no request while it is null.
     */
    var team: Team? = null
    /**
     * Stored by updateData; requests take the team's pk_teamID instead.
     */
    var teamId: String = "0"
    /**
     * Passed unchanged to every section request, together with ballType, matchInning and overs.
     * The lambdas read them when loadSection runs, so a later updateData changes the next
     * requests.
     */
    var tournamentIds: String? = null
    private var ballType: String = ""
    private var matchInning: String = ""
    private var overs: String = ""
    /**
     * Team B, set only from the picker's result. No section loads until it is set.
     */
    var selectedTeam: Team? = null
    /**
     * onActivityResult takes a result only when it comes back with this code.
     */
    val requestCode = 502
    /**
     * False when the fragment has no activity or the intent lacks the extra.
     */
    val isSample: Boolean
        get() = activity?.intent?.getBooleanExtra("isSample", false) ?: false

    val teamA: Team?
        get() = team
    val teamB: Team?
        get() = selectedTeam

    /**
     * Replies and adapters of the sections. Each stays null until something sets it, and help,
     * share and legend taps read them back later.
     */
    var gson: Gson? = null
    var statistics: Statistics? = null
    var titleAdapter: TitleValueComparisonAdapter? = null
    var statisticsAdapter: TitleValueComparisonAdapter? = null
    var lastMatches: LastMatches? = null
    var teamAAdapter: TeamLastMatchesAdapter? = null
    var teamBAdapter: TeamLastMatchesAdapter? = null
    var tossComparision: TossCompareModel? = null
    var graphData: GraphDataBestBatsman? = null
    var teamATopBatsmanAdapter: TeamTopBatsmanAdapter? = null
    var teamBTopBatsmanAdapter: TeamTopBatsmanAdapter? = null
    var bestBowlerData: GraphDataBestBowler? = null
    var bestBatsmanAdapterTeamA: TopBowlerAdapter? = null
    var bestBatsmanAdapterTeamB: TopBowlerAdapter? = null
    var averageRunsModel: AverageRunsModel? = null
    /**
     * The scored types of runs reply; onResult's scored branch reads it.
     */
    var typesOfRuns: BowlingCompareTypesOfRuns? = null
    /**
     * The given types of runs reply; onResult's given branch reads it.
     */
    var comparison: BowlingCompareTypesOfRuns? = null
    var extras: Extras? = null
    var responseHighestPartnershipModel: HighestPartnershipModel? = null
    var adapterHighestPartnershipTeamA: HighlightsPlayerAdapter? = null
    var adapterHighestPartnershipTeamB: HighlightsPlayerAdapter? = null

    // The same data under the names the section listeners read.
    val faceOff: Statistics? get() = statistics
    val topBatsman: GraphDataBestBatsman? get() = graphData
    val topBowler: GraphDataBestBowler? get() = bestBowlerData
    val topBatsmanAdapterTeamA: TeamTopBatsmanAdapter? get() = teamATopBatsmanAdapter
    val topBatsmanAdapterTeamB: TeamTopBatsmanAdapter? get() = teamBTopBatsmanAdapter
    val topBowlerAdapterTeamA: TopBowlerAdapter? get() = bestBatsmanAdapterTeamA
    val extrasGraphData: Extras? get() = extras
    /**
     * Kotlin would name this getter getHighestPartnership(), which clashes on the JVM with the
     * function of that name further down. The JvmName gives the getter a different name.
     */
    val highestPartnership: HighestPartnershipModel?
        @JvmName("highestPartnershipModel") get() = responseHighestPartnershipModel
    /**
     * Names ending in Scored, and runsComparison, read typesOfRuns; names ending in Given, and
     * bowlingTypesOfRuns, read comparison.
     */
    val teamTypesOfRunsScored: BowlingCompareTypesOfRuns? get() = typesOfRuns
    val teamTypesOfRunsGiven: BowlingCompareTypesOfRuns? get() = comparison
    val typesOfRunsScored: BowlingCompareTypesOfRuns? get() = typesOfRuns
    val runsComparison: BowlingCompareTypesOfRuns? get() = typesOfRuns
    val bowlingTypesOfRuns: BowlingCompareTypesOfRuns? get() = comparison

    // Runs by type of each team as drawn: scored (batting) and given (bowling), for the batsmen the filter picked.
    private var scoredA: BatsmanTypeOfRunsGraph? = null
    /**
     * Set only by setTeamAGraphs and setTeamBGraphs.
     */
    private var scoredB: BatsmanTypeOfRunsGraph? = null
    /**
     * Set only through teamARuns and teamBRuns.
     */
    private var givenA: BatsmanTypeOfRunsGraph? = null
    private var givenB: BatsmanTypeOfRunsGraph? = null
    /**
     * Hold whichever model was set last for that team, scored or given. Both setTeamAGraphs and
     * the teamARuns setter write teamAModel.
     */
    var teamAModel: BatsmanTypeOfRunsGraph? = null
    var teamBModel: BatsmanTypeOfRunsGraph? = null
    /**
     * Reads the given model. Writing it updates both givenA and teamAModel.
     */
    var teamARuns: BatsmanTypeOfRunsGraph?
        get() = givenA
        set(value) {
            givenA = value
            teamAModel = value
        }
    var teamBRuns: BatsmanTypeOfRunsGraph?
        get() = givenB
        set(value) {
            givenB = value
            teamBModel = value
        }
    val typesOfRunsScoredModelA: BatsmanTypeOfRunsGraph? get() = scoredA
    val typesOfRunsScoredModelB: BatsmanTypeOfRunsGraph? get() = scoredB
    val typeOfRunsModelA: BatsmanTypeOfRunsGraph? get() = scoredA
    val typeOfRunsModelB: BatsmanTypeOfRunsGraph? get() = scoredB
    val teamAGraphModel: BatsmanTypeOfRunsGraph? get() = givenA
    val teamBGraphModel: BatsmanTypeOfRunsGraph? get() = givenB

    // Sections already asked for with the current pair of teams.
    private val loadedSections = HashSet<String>()

    // The share text and title under the names the help and toss listeners use; the help card state of the toss section.
    var helpText: String?
        get() = shareText
        set(value) {
            shareText = value
        }
    var helpTitle: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }
    var isShareMode = false
    var shareAllCards = false
    var isExpanded = false

    // Filter of the types of runs cards.
    private var filterData = ArrayList<FilterModel>()
    /**
     * Index into filterData: 0 all batsmen, 1 left-handed, 2 right-handed. onResult's pick uses
     * the same order. Both types of runs cards share it.
     */
    private var selectedFilter: Int = 0

    /**
     * Every help, share and filter icon of the cards, given to the base page.
     */
    override val iconIds = intArrayOf(R.id.ivInfoStats, R.id.ivInfoFaceOff, R.id.ivShareFaceOff, R.id.ivInfoCurrentForm, R.id.ivShareCurrentForm,
            R.id.ivInfoToss, R.id.ivShareToss, R.id.ivInfoOverAllInsights, R.id.ivShareOverAllInsights, R.id.ivInfoTopBatsman,
            R.id.ivShareTopBatsman, R.id.ivInfoTopBowler, R.id.ivShareTopBowler, R.id.ivInfoAvgRunScored, R.id.ivShareAvgRunScored,
            R.id.ivShareAvgRunGiven, R.id.ivInfoTypesOfRunsScored, R.id.ivShareTypesOfRunsScored, R.id.ivFilterTypesOfRunsScored,
            R.id.ivInfoTypesOfRunsGiven, R.id.ivShareTypesOfRunsGiven, R.id.ivFilterTypesOfRunsGiven, R.id.ivInfoExtras, R.id.ivShareExtras,
            R.id.ivInfoHighestPartnership, R.id.ivShareHighestPartnership)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_compare, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds each icon and team name to its listener by view id. The listener classes get this
        // fragment and call back into it.
        view.findViewById<View>(R.id.btnSelectTeam).setOnClickListener(SelectPlayerClickListener(this))
        view.findViewById<View>(R.id.ivInfoStats).setOnClickListener(StatsInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoFaceOff).setOnClickListener(FaceOffInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareFaceOff).setOnClickListener(FaceOffStatsInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoCurrentForm).setOnClickListener(CurrentFormHelpClickListener(this))
        view.findViewById<View>(R.id.ivShareCurrentForm).setOnClickListener(CurrentFormClickListener(this))
        view.findViewById<View>(R.id.ivInfoToss).setOnClickListener(TossHelpClickListener(this))
        view.findViewById<View>(R.id.ivShareToss).setOnClickListener(TossActionsClickListener(this))
        view.findViewById<View>(R.id.ivInfoOverAllInsights).setOnClickListener(OverAllInsightsHelpClickListener(this))
        view.findViewById<View>(R.id.ivShareOverAllInsights).setOnClickListener(OverallInsightsShareListener(this))
        view.findViewById<View>(R.id.ivInfoTopBatsman).setOnClickListener(TopBatsmanInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareTopBatsman).setOnClickListener(TopBatsmanShareClickListener(this))
        view.findViewById<View>(R.id.ivInfoTopBowler).setOnClickListener(TopBowlerInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareTopBowler).setOnClickListener(TopBowlerShareListener(this))
        view.findViewById<View>(R.id.ivInfoAvgRunScored).setOnClickListener(AverageRunsHelpClickListener(this))
        view.findViewById<View>(R.id.ivShareAvgRunScored).setOnClickListener(AverageRunsClickListener(this))
        view.findViewById<View>(R.id.ivShareAvgRunGiven).setOnClickListener(AvgRunGivenShareClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypesOfRunsScored).setOnClickListener(TypesOfRunsScoredInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareTypesOfRunsScored).setOnClickListener(TypesOfRunsScoredShareClickListener(this))
        view.findViewById<View>(R.id.ivFilterTypesOfRunsScored).setOnClickListener(RunsFilterClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypesOfRunsGiven).setOnClickListener(TypesOfRunsGivenInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareTypesOfRunsGiven).setOnClickListener(TypesOfRunsGivenShareClickListener(this))
        view.findViewById<View>(R.id.ivFilterTypesOfRunsGiven).setOnClickListener(RunsTypeClickListener(this))
        view.findViewById<View>(R.id.ivInfoExtras).setOnClickListener(AverageRunsExtrasInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareExtras).setOnClickListener(ExtrasShareClickListener(this))
        view.findViewById<View>(R.id.ivInfoHighestPartnership).setOnClickListener(HighestPartnershipInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareHighestPartnership).setOnClickListener(HighestPartnershipShareClickListener(this))
        view.findViewById<View>(R.id.tvAvgRunScoredTeamAName).setOnClickListener(AvgRunsClickListener(this))
        view.findViewById<View>(R.id.tvAvgRunScoredTeamBName).setOnClickListener(AvgRunScoredClickListener(this))
        view.findViewById<View>(R.id.tvAvgRunGivenTeamAName).setOnClickListener(AvgRunsToggleListener(this))
        view.findViewById<View>(R.id.tvAvgRunGivenTeamBName).setOnClickListener(AvgRunGivenClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsScoredTeamAName).setOnClickListener(TypesOfRunsScoredTeamAClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsScoredTeamBName).setOnClickListener(TypesOfRunsScoredClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsGivenTeamAName).setOnClickListener(TypesOfRunsGivenTeamAClickListener(this))
        view.findViewById<View>(R.id.tvTypesOfRunsGivenTeamBName).setOnClickListener(TypesOfRunsGivenTeamBClickListener(this))

        // Each of the six lists needs a layout manager before an adapter can show rows.
        for (id in intArrayOf(R.id.rvTeamALastMatches, R.id.rvTeamBLastMatches, R.id.rvTeamATopBatsman, R.id.rvTeamBTopBatsman,
                        R.id.rvTeamATopBowler, R.id.rvTeamBTopBowler))
            view.findViewById<RecyclerView>(id).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rvTeamALastMatches).addOnItemTouchListener(TeamALastMatchesItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvTeamBLastMatches).addOnItemTouchListener(ScoreboardItemClick(this))
        view.findViewById<RecyclerView>(R.id.rvTeamATopBatsman).addOnItemTouchListener(TopBatsmanItemClick(this))
        view.findViewById<RecyclerView>(R.id.rvTeamBTopBatsman).addOnItemTouchListener(TopBatsmanItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvTeamATopBowler).addOnItemTouchListener(TopBowlerItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvTeamBTopBowler).addOnItemTouchListener(TeamBTopBowlerItemClickListener(this))
        // The view tree observer calls this listener on every scroll in the tree. reloadSections
        // also runs it once directly.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener(AverageRunsScrollListener(this))
        // Each chart's card holds its title; the library's description would read "Description Label".
        for (id in intArrayOf(R.id.chartAvgRunScored, R.id.chartAvgRunGiven, R.id.chartTypesOfRunsScored, R.id.chartTypesOfRunsGiven,
                        R.id.chartExtrasTeamA, R.id.chartExtrasTeamB))
            view.findViewById<Chart<*>>(id).description.isEnabled = false
    }

    /**
     * Cancels every in-flight section call and forgets the tags. Without clearing them, a section
     * cut off here would stay marked and onStart's reload would never ask for it again.
     */
    override fun onStop() {
        super.onStop()
        for (tag in loadedSections)
            ApiCallManager.cancelCall(tag)
        loadedSections.clear()
    }

    override fun onStart() {
        super.onStart()
        // onStart can come before the view exists, and reloadSections needs requireView.
        if (view != null)
            reloadSections()
    }

    /** Called by the activity with its team and filters. */
    fun updateData(team: Team?, teamId: String, tournamentIds: String?, ballType: String, matchInning: String, overs: String) {
        this.team = team
        this.teamId = teamId
        this.tournamentIds = tournamentIds
        this.ballType = ballType
        this.matchInning = matchInning
        this.overs = overs
        // requireView throws if the view is not yet created, so the activity has to call
        // updateData after onCreateView. Posting runs the logo loader after the pending layout
        // pass.
        requireView().post(TeamLogoLoader(this, team))
        reloadSections()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from this fragment's request that carries a team is used; a cancelled
        // picker leaves team B as it was.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("Selected Team")) {
            selectedTeam = data.getParcelableExtra("Selected Team")
            requireView().findViewById<TextView>(R.id.tvTeamBName).text = selectedTeam!!.name
            // New team B, so every section is asked for again with the new pair.
            reloadSections()
        }
    }

    /** The sections are asked for again, each when it is fully in view. */
    private fun reloadSections() {
        // Clearing first lets each load method send again.
        loadedSections.clear()
        // Posted so the check runs after layout, when the cards have their positions. The sections
        // already in view then load without waiting for a scroll. isAdded guards a post that runs
        // after the fragment was removed.
        requireView().post { if (isAdded) AverageRunsScrollListener(this).onScrollChanged() }
    }

    /**
     * Each load method passes its tag, a lambda that builds the Retrofit call from header, token
     * and both team ids, and the callback for the reply.
     */
    private fun loadSection(tag: String, call: (header: String?, token: String?, teamId: Int, compareTeamId: Int) -> Call<JsonObject>, callback: CallbackAdapter) {
        val teamA = team ?: return
        val teamB = selectedTeam ?: return
        // The network test comes first, and || stops there when offline. The tag is then not
        // added, so a later scroll or reload tries again. add returns false for a tag already
        // present, which blocks a second request.
        if (!AppUtils.isNetworkAvailable(activity) || !loadedSections.add(tag))
            return
        // The tag goes to enqueue so that onStop's cancelCall(tag) finds this call.
        ApiCallManager.enqueue(tag, call(AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, teamA.pk_teamID, teamB.pk_teamID), callback)
    }

    /**
     * Face off figures for the pair under the current filters. Every load method below follows the
     * same pattern with its own tag and callback.
     */
    fun loadStats() = loadSection("get_team_face_off", { h, t, a, b -> NorviRex.apiClient.getTeamFaceOff(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, FaceOffStatsCallback(this))

    fun loadOverAllInsights() = loadSection("get_team_over_all_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamOverAllComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TeamComparisonCallback(this))

    fun loadCurrentForm() = loadSection("get_team_current_form_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamCurrentFormComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TeamFormComparisonCallback(this))

    fun loadToss() = loadSection("get_team_toss_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamTossComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TossComparisonCallback(this))

    fun loadTopBatsman() = loadSection("get_team_top_batsman_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamTopBatsmanComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TeamTopBatsmanCallback(this))

    fun loadTopBowler() = loadSection("get_team_top_bowler_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamTopBowlerComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TopBowlerCallback(this))

    fun loadAvgRunScored() = loadSection("get_avg_runs_scored_comparison", { h, t, a, b -> NorviRex.apiClient.getAvgRunsScoredComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, AverageRunsCallback(this))

    // No reply of the app fills the average runs given card; its legend taps redraw it from the scored model.
    fun loadAvgRunsGiven() {
    }

    fun loadTypesOfRunsScored() = loadSection("get_team_types_of_runs_scored_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamTypesOfRunsScoredComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TypesOfRunsComparisonCallback(this))

    fun loadTypesOfRunsGiven() = loadSection("get_team_types_of_runs_given_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamTypesOfRunsGivenComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, TeamTypesOfRunsCallback(this))

    fun loadExtras() = loadSection("get_team_extras_comparison", { h, t, a, b -> NorviRex.apiClient.getTeamExtrasComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, ExtrasCallback(this))

    fun loadHighestPartnership() = loadSection("get_highest_partnership_comparison", { h, t, a, b -> NorviRex.apiClient.getHighestPartnershipComparison(h, t, a, b, tournamentIds, ballType, matchInning, overs) }, HighestPartnershipCallback(this))

    // Section contents.

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /**
     * The var team already makes a getTeam() getter, so this function needs another JVM name. The
     * same clash explains the JvmNames on setGson, getGson and the average runs model pair.
     */
    @JvmName("currentTeam")
    fun getTeam(): Team? = team

    fun getModel(): AverageRunsModel? = averageRunsModel

    fun getRuns(): BowlingCompareTypesOfRuns? = typesOfRuns

    fun getHighestPartnership(): HighestPartnershipModel? = responseHighestPartnershipModel

    /**
     * Team B's bowler adapter, kept in bestBatsmanAdapterTeamB.
     */
    fun getTopBowlerAdapterTeamB(): TopBowlerAdapter? = bestBatsmanAdapterTeamB

    fun setTeamALastMatches(adapter: TeamLastMatchesAdapter) {
        teamAAdapter = adapter
    }

    fun setTeamBLastMatches(adapter: TeamLastMatchesAdapter) {
        teamBAdapter = adapter
    }

    /** A team's statements under its section; the divider shows when there are some. */
    fun populateStatements(statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) {
        // A null list means the card has no statements list, so nothing changes.
        if (list == null)
            return
        // Null or empty statements hide both the list and its divider. A reply without statements
        // therefore leaves no empty gap.
        if (statements.isNullOrEmpty()) {
            list.visibility = View.GONE
            divider?.visibility = View.GONE
            return
        }
        // A new layout manager and adapter each call, so binding again replaces the rows rather
        // than adding to them.
        list.layoutManager = LinearLayoutManager(activity)
        // The list sits inside the page's NestedScrollView. Turning nested scrolling off makes it
        // scroll with the page.
        list.isNestedScrollingEnabled = false
        list.adapter = HtmlTextAdapter(activity, R.layout.raw_insights_statements, statements)
        list.visibility = View.VISIBLE
        divider?.visibility = View.VISIBLE
    }

    fun setStatements(statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) = populateStatements(statements, list, divider, margin)

    fun bindStatements(statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) = populateStatements(statements, list, divider, margin)

    /** The toss card of each team: the reply's statements of that team are its content (bound by bindStatements). */
    fun bindToss(model: TossCompareModel) {
        // Only stores the reply; the toss statements are bound through bindStatements.
        tossComparision = model
    }

    @JvmName("applyGson")
    fun setGson(gson: Gson) {
        this.gson = gson
    }

    @JvmName("currentGson")
    fun getGson(): Gson? = gson

    @JvmName("applyAverageRunsModel")
    fun setAverageRunsModel(model: AverageRunsModel?) {
        averageRunsModel = model
    }

    @JvmName("currentAverageRunsModel")
    fun getAverageRunsModel(): AverageRunsModel? = averageRunsModel

    /**
     * Same model as getAverageRunsModel; the given card is drawn from the scored reply.
     */
    fun getAvgRunGivenModel(): AverageRunsModel? = averageRunsModel

    fun setTeamAGraphs(model: BatsmanTypeOfRunsGraph?) {
        scoredA = model
        teamAModel = model
    }

    fun setTeamBGraphs(model: BatsmanTypeOfRunsGraph?) {
        scoredB = model
        teamBModel = model
    }

    /**
     * These two functions return the given models.
     */
    fun typeOfRunsModelA(): BatsmanTypeOfRunsGraph? = givenA

    fun typeOfRunsModelB(): BatsmanTypeOfRunsGraph? = givenB

    fun compareTypesOfRuns(): BowlingCompareTypesOfRuns? = comparison

    fun setChartTitle(label: String?) {
        view?.findViewById<TextView>(R.id.tvTypesOfRunsScoredFilter)?.text = label
    }

    fun setupStatements(statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) = populateStatements(statements, list, divider, margin)

    /**
     * Picks the colour at index from the graph config. A missing config, an index past the list or
     * a string the platform can't parse all end in the fallback. For example, a config with one
     * colour and index 1 gives the fallback.
     */
    private fun colorOf(config: GraphConfig?, index: Int, fallback: Int): Int =
            try {
                Color.parseColor(config?.color?.getOrNull(index))
            } catch (e: Exception) {
                fallback
            }

    /**
     * Draws one bar per label for each team shown (team A left of the label, team B right of it), the labels under
     * them; a team's name is underlined while its bars are shown, and tapping it hides or shows them.
     */
    private fun drawTeamBars(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, valuesA: List<Float>?,
                             valuesB: List<Float>?, showTeamA: Boolean, showTeamB: Boolean, config: GraphConfig?, labels: List<String>) {
        // Replaces all paint flags of the name. Showing sets only the underline, and hiding clears
        // every flag.
        teamAName?.paintFlags = if (showTeamA) Paint.UNDERLINE_TEXT_FLAG else 0
        teamBName?.paintFlags = if (showTeamB) Paint.UNDERLINE_TEXT_FLAG else 0
        if (chart == null)
            return
        val sets = ArrayList<IBarDataSet>()
        if (showTeamA && valuesA != null) {
            // Team A's bar is shifted left by 0.2 and team B's right by 0.2. For label 2 the bars
            // centre at 1.8 and 2.2. With width 0.35 they span 1.625–1.975 and 2.025–2.375, a pair
            // around 2 with a 0.05 gap. With only one team shown, its bar stays off centre.
            val set = BarDataSet(valuesA.mapIndexed { i, v -> BarEntry(i - 0.2f, v) }, team?.name ?: "")
            set.setColor(colorOf(config, 0, Color.BLUE))
            sets.add(set)
        }
        if (showTeamB && valuesB != null) {
            val set = BarDataSet(valuesB.mapIndexed { i, v -> BarEntry(i + 0.2f, v) }, selectedTeam?.name ?: "")
            set.setColor(colorOf(config, 1, Color.RED))
            sets.add(set)
        }
        // Granularity 1 puts axis labels only at whole x values, where index i of labels belongs
        // to x = i.
        chart.xAxis.valueFormatter = ComparisonPageFragment.LabelFormatter(labels)
        chart.xAxis.granularity = 1f
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        val data = BarData(sets)
        data.barWidth = 0.35f
        // Small enough for the two values of a label to stand apart over their bars.
        data.setValueTextSize(9f)
        // Setting the data alone does not redraw the chart; invalidate does.
        chart.data = data
        chart.invalidate()
    }

    fun setupAvgRunsChart(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, arrow: SquaredImageView?,
                          model: AverageRunsModel, showTeamA: Boolean, showTeamB: Boolean, markerRes: Int) {
        // A reply without graph data draws an empty chart. The axis labels then come from an empty
        // list.
        val items = model.graphData ?: emptyList()
        drawTeamBars(chart, teamAName, teamBName, items.map { it.teamA }, items.map { it.teamB }, showTeamA, showTeamB, model.graphConfig,
                items.map { it.title ?: "" })
        arrow?.contentDescription = getString(markerRes)
        // A new marker each time the chart is set up.
        chart?.marker = ChartMarkerView(requireContext())
    }

    private fun runsByType(model: BatsmanTypeOfRunsGraph?): List<Float>? = model?.let {
        // Values in the order dot balls, 1s, 2s, 3s, 4s, 6s, matched by position to
        // RunsAxisFormatter.LABELS. A null count counts as 0, so dotBalls 10 and total4s null give
        // 10f and 0f at x = 0 and x = 4. A null model gives null, and that team draws no bars.
        listOf(it.dotBalls, it.total1s, it.total2s, it.total3s, it.total4s, it.total6s).map { v -> (v ?: 0).toFloat() }
    }

    /**
     * The first flag shows team A's bars and the second team B's. The wrappers below only rename
     * these flags.
     */
    fun populateTypesOfRuns(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, dataA: BatsmanTypeOfRunsGraph?,
                            dataB: BatsmanTypeOfRunsGraph?, isSelected: Boolean, isTypesOfRun: Boolean, config: GraphConfig?) =
            drawTeamBars(chart, teamAName, teamBName, runsByType(dataA), runsByType(dataB), isSelected, isTypesOfRun, config,
                    RunsAxisFormatter.LABELS.asList())

    fun setupChart(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, teamAModel: BatsmanTypeOfRunsGraph?,
                   teamBModel: BatsmanTypeOfRunsGraph?, shouldShowTitle: Boolean, shouldShowAxisText: Boolean, graphConfig: GraphConfig?) =
            populateTypesOfRuns(chart, teamAName, teamBName, teamAModel, teamBModel, shouldShowTitle, shouldShowAxisText, graphConfig)

    fun updateTypesOfRunsChart(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, dataA: BatsmanTypeOfRunsGraph?,
                               dataB: BatsmanTypeOfRunsGraph?, showTeamA: Boolean, showTeamB: Boolean, config: GraphConfig?) =
            populateTypesOfRuns(chart, teamAName, teamBName, dataA, dataB, showTeamA, showTeamB, config)

    fun bindTypesOfRunsChart(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, dataA: BatsmanTypeOfRunsGraph?,
                             dataB: BatsmanTypeOfRunsGraph?, isTeamA: Boolean, isFirst: Boolean, graphConfig: GraphConfig?) =
            populateTypesOfRuns(chart, teamAName, teamBName, dataA, dataB, isTeamA, isFirst, graphConfig)

    fun shareTypesOfRunsChart(chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, dataA: BatsmanTypeOfRunsGraph?,
                              dataB: BatsmanTypeOfRunsGraph?, showTeamA: Boolean, showTeamB: Boolean, config: GraphConfig?) =
            populateTypesOfRuns(chart, teamAName, teamBName, dataA, dataB, showTeamA, showTeamB, config)

    /** The two teams' names beside their colours of the chart. */
    fun setupLegend(teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, legendA: SquaredImageView?, legendB: SquaredImageView?, config: GraphConfig) {
        teamAName?.text = team?.name
        teamBName?.text = selectedTeam?.name
        // Same colour rule and fallbacks as drawTeamBars, so each legend swatch matches its team's
        // bars.
        legendA?.setBackgroundColor(colorOf(config, 0, Color.BLUE))
        legendB?.setBackgroundColor(colorOf(config, 1, Color.RED))
    }

    /** One team's extras as a pie, with a row per kind of extra under it (its colour, name and runs) and their total. */
    fun bindExtrasChart(chart: PieChart?, items: List<TitleValueModel>, legend: TableLayout?, total: android.widget.TextView?) {
        var sum = 0f
        val entries = ArrayList<PieEntry>()
        // a colour per kind: the answer's, else the insight pies' own
        val palette = ChartColors.getColors(activity)
        // Colour i comes from the extras reply's config, else the palette cycles. With a
        // five-colour palette, item 5 takes palette[0].
        val colors = items.indices.map { colorOf(extras?.graphConfig, it, palette[it % palette.size]) }
        // 8dp in pixels; at density 2 that is 16. The swatch is then 24 px square, and the name
        // has 16 px left, 32 px right and 8 px top and bottom padding.
        val gap = (8 * resources.displayMetrics.density).toInt()
        // Cleared so that binding again does not stack a second set of rows.
        legend?.removeAllViews()
        for ((index, item) in items.withIndex()) {
            // A value that is not a number counts as 0 in the pie and the total. Its legend row
            // still shows the raw text.
            val value = item.value?.toFloatOrNull() ?: 0f
            sum += value
            entries.add(PieEntry(value, item.title))
            val row = TableRow(activity)
            row.gravity = android.view.Gravity.CENTER_VERTICAL
            row.addView(View(activity).apply { setBackgroundColor(colors[index]) }, TableRow.LayoutParams(gap * 3 / 2, gap * 3 / 2))
            row.addView(android.widget.TextView(activity).apply { text = item.title; setPadding(gap, gap / 2, gap * 2, gap / 2) })
            row.addView(android.widget.TextView(activity).apply { text = item.value })
            legend?.addView(row)
        }
        legend?.visibility = View.VISIBLE
        // Whole sums drop the decimal: 3 + 2 gives "5", and 3 + 2.5 gives "5.5".
        total?.text = (if (sum % 1f == 0f) sum.toInt().toString() else sum.toString())
        if (chart != null) {
            val set = PieDataSet(entries, "")
            set.setColors(colors)
            // the legend names each kind by its colour
            chart.setDrawEntryLabels(false)
            chart.data = PieData(set)
            chart.invalidate()
        }
    }

    // Help icons.

    fun showToolTip(view: View, msg: String?, duration: Long) = showTooltip(view, msg, duration)
    fun showHelpTooltip(view: View, msg: String?, duration: Long) = showTooltip(view, msg, duration)

    // Share icons: the icons are hidden, the card is chosen with its share text and title, then shared.

    fun setLoading(visible: Boolean) = setIconsVisible(visible)
    fun setCardState(visible: Boolean) = setIconsVisible(visible)
    fun setShareAll(all: Boolean) {
        shareAllCards = all
        setIconsVisible(all)
    }
    fun updateSectionState(visible: Boolean) = setIconsVisible(visible)
    fun prepareArgument(visible: Boolean) = setIconsVisible(visible)


    /**
     * Records the flag in the base page's selectedFlag and shows or hides the icons to match.
     */
    @JvmName("updateSelectedFlag")
    fun setSelectedFlag(flag: Boolean) {
        selectedFlag = flag
        setIconsVisible(flag)
    }

    /**
     * Writing this property goes through setSelectedFlag, so the icons follow the flag.
     */
    var setSelectedFlag: Boolean
        get() = selectedFlag
        set(value) {
            setSelectedFlag(value)
        }

    /**
     * Marks the card to be shared and scrolls to it. card.top is relative to the card's parent, so
     * the scroll uses the parent's top. For a card at top 0 inside a section at 1200, the page
     * scrolls to 1200. If the parent is not a View, card.top is used instead.
     */
    fun setShareView(card: View) {
        rootView = card
        view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.smoothScrollTo(0, (card.parent as? View)?.top ?: card.top)
    }

    fun showCard(card: View) = setShareView(card)
    fun hideView(card: View) = setShareView(card)
    fun hideCard(card: View) = setShareView(card)
    fun expandCard(card: View) = setShareView(card)
    fun showIfFullyVisible(card: View) = setShareView(card)


    /**
     * These helpers and properties read and write the base page's shareText or shareTitle.
     */
    fun showHelpText(text: String?) = setShareText(text)

    /**
     * helpText already makes a setHelpText(String?) setter, so this function needs another JVM
     * name. setShotsLabel clashes with shotsLabel's setter the same way.
     */
    @JvmName("applyHelpText")
    fun setHelpText(text: String?) = setShareText(text)

    var setHelpText: String?
        get() = shareText
        set(value) {
            shareText = value
        }

    var title: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }


    fun showTitle(text: String?) = setTitle(text)

    var shotsLabel: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }

    @JvmName("applyShotsLabel")
    fun setShotsLabel(text: String?) = setTitle(text)

    var setShotsLabel: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }

    /**
     * The content type the base page attaches to this page's shares.
     */
    override val shareContentType = "Team Compare"

    override fun permissionListener(): View.OnClickListener = WriteStorageDialogListener(this)

    /**
     * Every one of these names runs the base page's shareCard.
     */
    fun resetState() = shareCard()
    fun loadGraph() = shareCard()
    fun showHelpView() = shareCard()
    fun updateCardViews() = shareCard()
    fun shareInsight() = shareCard()
    fun afterShare() = shareCard()
    fun refreshExtras() = shareCard()
    fun shareExtras() = shareCard()
    fun loadData() = shareCard()
    fun reload() = shareCard()
    fun hideIcons() = shareCard()
    fun refreshGraph() = shareCard()
    fun showShareOptions() = shareCard()
    fun refreshShareState() = shareCard()
    fun runInsightsLoad() = shareCard()
    fun refreshTopBowler() = shareCard()
    fun refreshCharts() = shareCard()
    fun runShare() = shareCard()
    fun shareGraph() = shareCard()
    fun animateSection() = shareCard()
    fun scrollToSection() = shareCard()

    // The types of runs filter: one entry per series of the card's graph config.

    private var filterForGiven = false

    /**
     * Three entries with ids "0" to "2". The entry at selectedFilter starts checked, so the dialog
     * opens on the last pick, whichever card made it.
     */
    private fun buildFilters(forGiven: Boolean) {
        filterForGiven = forGiven
        filterData = ArrayList()
        val names = intArrayOf(R.string.all_batsmen, R.string.left_hand_batsmen, R.string.right_hand_batsmen)
        for (i in names.indices)
            filterData.add(FilterModel(i.toString(), getString(names[i]), i == selectedFilter))
    }

    /**
     * Builds the filter for the scored card; prepareFilters builds it for the given card.
     */
    fun clearFilterState() = buildFilters(false)

    fun getFilterType(): String = "types_of_runs"

    fun filterType(): String = getFilterType()

    fun getFilterData(): ArrayList<FilterModel> = filterData

    fun getSelectedFilter(): Int? = selectedFilter

    /** The filter dialog's choice: the chart it was opened on is drawn again for the batsmen picked. */
    override fun onResult(which: Int?, data: String?) {
        // A null choice or one outside the three entries, such as 3, changes nothing.
        if (which == null || which !in filterData.indices)
            return
        selectedFilter = which
        // 1 picks left-handed batsmen, 2 right-handed, and any other index all batsmen.
        val pick = { t: TeamTypesOfRuns? -> when (which) { 1 -> t?.lhb; 2 -> t?.rhb; else -> t?.all } }
        // No redraw without a view or, below, without that card's reply.
        val root = view ?: return
        if (filterForGiven) {
            val model = comparison ?: return
            // These setters also update teamAModel and teamBModel.
            teamARuns = pick(model.teamA)
            teamBRuns = pick(model.teamB)
            setFilterLabel(this, filterData[which].name)
            // Both teams are shown again after a filter pick, even if one was hidden by a tap on
            // its name.
            updateTypesOfRunsChart(root.findViewById(R.id.chartTypesOfRunsGiven), root.findViewById(R.id.tvTypesOfRunsGivenTeamAName),
                    root.findViewById(R.id.tvTypesOfRunsGivenTeamBName), givenA, givenB, true, true, model.graphConfig)
        } else {
            val model = typesOfRuns ?: return
            setTeamAGraphs(pick(model.teamA))
            setTeamBGraphs(pick(model.teamB))
            // The scored card's label goes through setChartTitle, while the given card's uses
            // setFilterLabel.
            setChartTitle(filterData[which].name)
            updateTypesOfRunsChart(root.findViewById(R.id.chartTypesOfRunsScored), root.findViewById(R.id.tvTypesOfRunsScoredTeamAName),
                    root.findViewById(R.id.tvTypesOfRunsScoredTeamBName), scoredA, scoredB, true, true, model.graphConfig)
        }
    }

    companion object {
        @JvmStatic
        fun getLastMatchesAdapter(fragment: AverageRunsFragment): TeamLastMatchesAdapter? = fragment.teamAAdapter

        @JvmStatic
        fun prepareFilters(fragment: AverageRunsFragment) = fragment.buildFilters(true)

        @JvmStatic
        fun setFilterLabel(fragment: AverageRunsFragment, label: String?) {
            fragment.view?.findViewById<TextView>(R.id.tvTypesOfRunsGivenFilter)?.text = label
        }

        @JvmStatic
        fun drawChart(fragment: AverageRunsFragment, chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, arrow: SquaredImageView?,
                      model: AverageRunsModel, showTeamA: Boolean, showTeamB: Boolean, markerRes: Int) =
                fragment.setupAvgRunsChart(chart, teamAName, teamBName, arrow, model, showTeamA, showTeamB, markerRes)

        @JvmStatic
        fun setupChart(fragment: AverageRunsFragment, chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, arrow: SquaredImageView?,
                       model: AverageRunsModel, showTeamA: Boolean, showTeamB: Boolean, markerRes: Int) =
                fragment.setupAvgRunsChart(chart, teamAName, teamBName, arrow, model, showTeamA, showTeamB, markerRes)

        @JvmStatic
        fun setAverageRunsChart(fragment: AverageRunsFragment, chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, arrow: SquaredImageView?,
                                model: AverageRunsModel, showTeamA: Boolean, showTeamB: Boolean, markerRes: Int) =
                fragment.setupAvgRunsChart(chart, teamAName, teamBName, arrow, model, showTeamA, showTeamB, markerRes)

        @JvmStatic
        fun setupAvgRunsChart(fragment: AverageRunsFragment, chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, arrow: SquaredImageView?,
                              model: AverageRunsModel, showTeamA: Boolean, showTeamB: Boolean, markerRes: Int) =
                fragment.setupAvgRunsChart(chart, teamAName, teamBName, arrow, model, showTeamA, showTeamB, markerRes)

        @JvmStatic
        fun setupChart(fragment: AverageRunsFragment, chart: BarChart?, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?,
                       teamAModel: BatsmanTypeOfRunsGraph?, teamBModel: BatsmanTypeOfRunsGraph?, isTypesOfRunGivenStackedBar: Boolean, showLegend: Boolean,
                       graphConfig: GraphConfig?) =
                fragment.populateTypesOfRuns(chart, teamAName, teamBName, teamAModel, teamBModel, isTypesOfRunGivenStackedBar, showLegend, graphConfig)

        @JvmStatic
        fun setLegend(fragment: AverageRunsFragment, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, legendA: SquaredImageView?,
                      legendB: SquaredImageView?, config: GraphConfig) = fragment.setupLegend(teamAName, teamBName, legendA, legendB, config)

        @JvmStatic
        fun setupLegend(fragment: AverageRunsFragment, teamAName: android.widget.TextView?, teamBName: android.widget.TextView?, legendA: SquaredImageView?,
                        legendB: SquaredImageView?, config: GraphConfig) = fragment.setupLegend(teamAName, teamBName, legendA, legendB, config)

        @JvmStatic
        fun populateStatements(fragment: AverageRunsFragment, statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) =
                fragment.populateStatements(statements, list, divider, margin)

        @JvmStatic
        fun bindExtrasStatements(fragment: AverageRunsFragment, statements: List<String>?, list: RecyclerView?, divider: View?, margin: Int) =
                fragment.populateStatements(statements, list, divider, margin)

        @JvmStatic
        fun bindExtrasChart(fragment: AverageRunsFragment, chart: PieChart?, items: List<TitleValueModel>, legend: TableLayout?, total: android.widget.TextView?) =
                fragment.bindExtrasChart(chart, items, legend, total)

        @JvmStatic
        fun filterData(fragment: AverageRunsFragment): ArrayList<FilterModel> = fragment.getFilterData()

        @JvmStatic
        fun selectedFilter(fragment: AverageRunsFragment): Int? = fragment.getSelectedFilter()
    }
}

/**
 * Top-level forwarders to the fragment's own methods, with the fragment passed first.
 */
fun setSelectedFlag(fragment: AverageRunsFragment, flag: Boolean) = fragment.setSelectedFlag(flag)

fun setShareText(fragment: AverageRunsFragment, text: String?) = fragment.setShareText(text)

fun setTitleText(fragment: AverageRunsFragment, text: String?) = fragment.setTitle(text)
