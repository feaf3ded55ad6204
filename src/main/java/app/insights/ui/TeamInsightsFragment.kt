/*
 * Drives the team insights page. updateData stores the team and tournaments, clears the overall
 * rows and starts two calls: one callback fills the stats grid through showStats, and the other
 * fills the insight cards through showInsights. onViewCreated wires the help, share and filter
 * icons, the list taps and a scroll listener once, and each listener is built with this fragment.
 * Share listeners pick the card, share text and title through the many one-line aliases here,
 * which route to scrollTo, shareText, shareTitle, setIconsVisible or shareCard. prepareFilters
 * builds the filter list from the loaded graph config, and the dialog's pick comes back through
 * onResult.
 */
package app.insights.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ResultCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TeamInsights
import com.norvirex.norvirex.model.TitleValueModel

/**
 * First page of the team insights screen: the team's insight figures and its insight cards (current form,
 * players of the match, combination, top batsmen and bowlers, runs, toss) for the selected tournaments,
 * loaded under the tags the activity cancels when it stops. Each card has a help icon (its help text as a
 * tooltip) and a share icon (the card as a picture with its share text).
 */
class TeamInsightsFragment : TeamCardsPage(), ResultCallback {
    var team: Team? = null
    /**
     * Stays "0" until updateData supplies a team; showInsights also passes it to
     * TeamLastMatchesAdapter.
     */
    var teamId: String = "0"
    /**
     * May be null; it goes unchanged into both API calls.
     */
    var tournamentIds: String? = null
    /**
     * Same list object the stats adapter built in showStats reads, so it is refilled in place
     * rather than replaced.
     */
    val stats = ArrayList<TitleValueModel>()
    var teamInsights: TeamInsights? = null
    var teamCombinationAdapter: TeamPlayerCombinationAdapter? = null
    var topBatSmanAdapter: TopBatsmanAdapter? = null
    var topBowlerAdapter: TopBowlerAdapter? = null
    var teamLastMatchesAdapter: TeamLastMatchesAdapter? = null
    var playerOfTheMatchAdapter: PlayerOfTheMatchAdapter? = null
    var statesAdapter: StatsTitleValueAdapter? = null
    /**
     * Rows of the overall insights card. showInsights refills the list and clearStates empties it,
     * and it is always the same list object statesAdapter holds.
     */
    val states = ArrayList<TitleValueModel>()
    var chartPanel: View? = null

    // Cleared by the stats share listener.
    var loadingState = false

    // Filter of the type of runs given card: one entry per series of its graph config.
    private var filterData = ArrayList<FilterModel>()
    /**
     * Index of the ticked series in filterData; it starts at the first series and changes only
     * through onResult.
     */
    private var selectedFilter: Int = 0

    /**
     * Ids of every help, share and filter icon on this page, handed to the base page through this
     * override.
     */
    override val iconIds = intArrayOf(R.id.ivShareStats, R.id.ivInfoTeamOverAllInsights, R.id.ivShareTeamOverAllInsights,
            R.id.ivInfoCurrentForm, R.id.ivShareCurrentForm, R.id.ivInfoManOfTheMatch, R.id.ivSharePlayerOfTheMatch,
            R.id.ivInfoTeamCombination, R.id.ivShareTeamCombination, R.id.ivInfoTop3Batsmen, R.id.ivShareTopBatsman,
            R.id.ivInfoTop3Bowler, R.id.ivShareTopBowler, R.id.ivInfoTeamRunsScored, R.id.ivShareTeamRunsScored,
            R.id.ivInfoTeamRunsGiven, R.id.ivShareTeamRunsGiven, R.id.ivInfoTypeOfRunsScored, R.id.ivShareTypeOfRunsScored,
            R.id.ivInfoTypeOfRunsGiven, R.id.ivShareTypeOfRunsGiven, R.id.ivFilterTypeOfRunsGiven, R.id.ivInfoExtras,
            R.id.ivInfoTotalBoundaries, R.id.ivShareTotalBoundaries, R.id.ivInfoTossInsights, R.id.ivShareTossInsights)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stats and overall grids show two rows per line and the combination grid shows four
        // players per line; the other four lists show one row per line.
        view.findViewById<RecyclerView>(R.id.rvStats).layoutManager = GridLayoutManager(activity, 2)
        view.findViewById<RecyclerView>(R.id.rvStates).layoutManager = GridLayoutManager(activity, 2)
        for (id in intArrayOf(R.id.rvCurrentForm, R.id.rvPlayerOfTheMatch, R.id.rvTopBatsman, R.id.rvTopBowler))
            view.findViewById<RecyclerView>(id).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rvTeamCombination).layoutManager = GridLayoutManager(activity, 4)

        // Help icons first, then the share icons, then the single filter icon; each listener gets
        // this fragment.
        view.findViewById<View>(R.id.ivInfoTeamOverAllInsights).setOnClickListener(TeamOverallHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoCurrentForm).setOnClickListener(TeamFormHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoManOfTheMatch).setOnClickListener(ManOfTheMatchInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTeamCombination).setOnClickListener(TeamCombinationInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTop3Batsmen).setOnClickListener(TopBatsmenHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoTop3Bowler).setOnClickListener(TeamTop3BowlerInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTeamRunsScored).setOnClickListener(TeamRunsInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTeamRunsGiven).setOnClickListener(RunsGivenInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypeOfRunsScored).setOnClickListener(RunsScoredInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTypeOfRunsGiven).setOnClickListener(RunsGivenHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoExtras).setOnClickListener(InfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTotalBoundaries).setOnClickListener(TotalBoundariesInfoClickListener(this))
        view.findViewById<View>(R.id.ivInfoTossInsights).setOnClickListener(TossInfoClickListener(this))

        view.findViewById<View>(R.id.ivShareStats).setOnClickListener(ShareStatsClickListener(this))
        view.findViewById<View>(R.id.ivShareTeamOverAllInsights).setOnClickListener(TeamInsightsShareListener(this))
        view.findViewById<View>(R.id.ivShareCurrentForm).setOnClickListener(TeamCurrentFormShareClickListener(this))
        view.findViewById<View>(R.id.ivSharePlayerOfTheMatch).setOnClickListener(PlayerOfTheMatchShareListener(this))
        view.findViewById<View>(R.id.ivShareTeamCombination).setOnClickListener(TeamCombinationClickListener(this))
        view.findViewById<View>(R.id.ivShareTopBatsman).setOnClickListener(TeamTopBatsmanShareClickListener(this))
        view.findViewById<View>(R.id.ivShareTopBowler).setOnClickListener(TopBowlerShareClickListener(this))
        view.findViewById<View>(R.id.ivShareTeamRunsScored).setOnClickListener(TeamRunsShareClickListener(this))
        view.findViewById<View>(R.id.ivShareTeamRunsGiven).setOnClickListener(TeamRunsGivenClickListener(this))
        view.findViewById<View>(R.id.ivShareTypeOfRunsScored).setOnClickListener(RunsScoredShareClickListener(this))
        view.findViewById<View>(R.id.ivShareTypeOfRunsGiven).setOnClickListener(TypeOfRunsShareClick(this))
        view.findViewById<View>(R.id.ivShareTotalBoundaries).setOnClickListener(TeamBoundariesClickListener(this))
        view.findViewById<View>(R.id.ivShareTossInsights).setOnClickListener(TeamInsightsShareClickListener(this))
        view.findViewById<View>(R.id.ivFilterTypeOfRunsGiven).setOnClickListener(FilterDialogClickListener(this))

        // Row taps use item touch listeners because a RecyclerView has no per-item click callback
        // of its own.
        view.findViewById<RecyclerView>(R.id.rvCurrentForm).addOnItemTouchListener(ScoreboardItemClickListener(this))
        view.findViewById<View>(R.id.tvCurrentFormViewAll).setOnClickListener(TeamInsightsClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvTeamCombination).addOnItemTouchListener(PlayerComboClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvPlayerOfTheMatch).addOnItemTouchListener(PlayerOfTheMatchItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.rvTopBatsman).addOnItemTouchListener(TopBatsmanClickListener(this))
        // Chart entry animations start from scroll changes of the nested scroll view, not when
        // data arrives.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener(TeamInsightsScrollListener(this))
    }

    /** Called by the activity with the team and the checked tournaments; loads the insights again. */
    fun updateData(teamId: String, tournamentIds: String?, team: Team?) {
        // Stored before any call starts, so adapters built later and tapped listeners see the new
        // team and tournaments.
        this.teamId = teamId
        this.tournamentIds = tournamentIds
        this.team = team
        // Posted to the view's queue, so it runs later on the main thread rather than inside this
        // call.
        requireView().post(StatesClearRunnable(this))
        // With no network the empty state shows the internet error and no call is made; the cards
        // keep whatever they already showed.
        if (!AppUtils.isNetworkAvailable(activity)) {
            showEmptyState(true, getString(R.string.error_internet))
            return
        }
        // Only the stats callback hides this progress bar again.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // Both calls send the same header, token, team id and tournament ids; the first string of
        // each is the tag ApiCallManager files the call under.
        ApiCallManager.enqueue("get_team_profile_insights_stat", NorviRex.apiClient.getTeamProfileInsightStat(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, teamId, tournamentIds),
                TeamInsightsStatCallback(this))
        ApiCallManager.enqueue("get_team_insights", NorviRex.apiClient.getTeamInsights(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, teamId, tournamentIds),
                TeamInsightsDataCallback(this))
    }

    override fun onStop() {
        super.onStop()
        // Only the insights call is cancelled by tag here; the stats callback relies on its own
        // isAdded check.
        ApiCallManager.cancelCall("get_team_insights")
    }

    fun showStats(items: List<TitleValueModel>) {
        // Rows are replaced and a new adapter is built on each call. An empty list hides the stats
        // card and shows the no data message; a non-empty one hides the message again.
        stats.clear()
        stats.addAll(items)
        val list = requireView().findViewById<RecyclerView>(R.id.rvStats)
        list.adapter = StatsTitleValueAdapter(requireActivity(), R.layout.raw_player_states, stats)
        requireView().findViewById<View>(R.id.cardStats).visibility = if (stats.isEmpty()) View.GONE else View.VISIBLE
        showEmptyState(stats.isEmpty(), getString(R.string.no_data))
    }

    fun showEmptyState(show: Boolean, message: String?) {
        // Shared by the offline check, a failed stats call and empty stats; with show false the
        // text is still set but hidden.
        val empty = requireView().findViewById<TextView>(R.id.tvEmpty)
        empty.visibility = if (show) View.VISIBLE else View.GONE
        empty.text = message
    }

    /** Fills each card from the team insights; a card shows when its config came and its list holds rows. */
    fun showInsights(insights: TeamInsights) {
        // Stored before the config check, so getInsights and the share listeners see the data even
        // when no graph config came.
        teamInsights = insights
        // Without a graph config the adapters and cards keep their earlier state.
        val configs = insights.insightsGraphConfigKt ?: return
        val root = requireView()
        // Each list gets a fresh adapter per load; the adapter fields let listeners reach the rows
        // currently shown.
        teamLastMatchesAdapter = TeamLastMatchesAdapter(teamId, R.layout.raw_last_matches, insights.lastMatches)
        root.findViewById<RecyclerView>(R.id.rvCurrentForm).adapter = teamLastMatchesAdapter
        playerOfTheMatchAdapter = PlayerOfTheMatchAdapter(activity, R.layout.raw_team_player_of_the_match, insights.playerOfTheMatch)
        root.findViewById<RecyclerView>(R.id.rvPlayerOfTheMatch).adapter = playerOfTheMatchAdapter
        teamCombinationAdapter = TeamPlayerCombinationAdapter(activity, R.layout.raw_team_combination, insights.teamCombination)
        root.findViewById<RecyclerView>(R.id.rvTeamCombination).adapter = teamCombinationAdapter
        topBatSmanAdapter = TopBatsmanAdapter(activity, R.layout.raw_top_player, insights.topBatsman, true)
        root.findViewById<RecyclerView>(R.id.rvTopBatsman).adapter = topBatSmanAdapter
        topBowlerAdapter = TopBowlerAdapter(activity, R.layout.raw_top_player, insights.topBowlers)
        root.findViewById<RecyclerView>(R.id.rvTopBowler).adapter = topBowlerAdapter
        // Filled in place so clearStates later empties the very list the new statesAdapter shows.
        states.clear()
        states.addAll(insights.overAllInsights)
        statesAdapter = StatsTitleValueAdapter(requireActivity(), R.layout.raw_player_states, states)
        root.findViewById<RecyclerView>(R.id.rvStates).adapter = statesAdapter

        // Example: a present lastMatches config with no matches sets the card title but hides the
        // card; a missing config sets a null title and also hides it.
        showCardOf(R.id.cardCurrentForm, R.id.tvCurrentForm, configs.lastMatches, insights.lastMatches.isNotEmpty())
        showCardOf(R.id.cardPlayerOfTheMatch, R.id.tvPlayerOfTheMatch, configs.graphConfig, insights.playerOfTheMatch.isNotEmpty())
        showCardOf(R.id.cardTeamCombination, R.id.tvTeamCombination, configs.players, insights.teamCombination.isNotEmpty())
        showCardOf(R.id.cardTopBatsman, R.id.tvTopBatsman, configs.topBatsman, insights.topBatsman.isNotEmpty())
        showCardOf(R.id.cardTopBowler, R.id.tvTopBowler, configs.topBowlers, insights.topBowlers.isNotEmpty())
        // The overall card checks states, which was filled from overAllInsights just above.
        showCardOf(R.id.cardTeamOverAllInsighs, R.id.tvTeamOverAllInsights, configs.overAllInsightsConfig(), states.isNotEmpty())
    }

    private fun showCardOf(cardId: Int, titleId: Int, config: GraphConfig?, hasRows: Boolean) {
        // The title is written even when the card ends up hidden.
        requireView().findViewById<TextView>(titleId).text = config?.name
        requireView().findViewById<View>(cardId).visibility = if (config != null && hasRows) View.VISIBLE else View.GONE
    }

    /**
     * Both getters return the last loaded insights, or null before the first load.
     */
    fun teamInsights(): TeamInsights? = teamInsights

    fun getInsights(): TeamInsights? = teamInsights

    fun clearStates() {
        // No adapter notification is sent here.
        states.clear()
    }

    // Help icons: the text as a tooltip under the icon.


    fun showInfoDialog(view: View, msg: String?, duration: Long) = showTooltip(view, msg, duration)

    // Share icons: the icons are hidden, the card is chosen with its share text and title, then shared.

    fun setShareButtonsVisible(visible: Boolean) = setIconsVisible(visible)
    /**
     * This alias, setShareButtonsVisible above and the ones below all pass the flag unchanged to
     * setIconsVisible.
     */
    fun setShareVisible(visible: Boolean) = setIconsVisible(visible)
    fun setShareOptionsVisible(visible: Boolean) = setIconsVisible(visible)
    fun setRunsShareEnabled(visible: Boolean) = setIconsVisible(visible)
    fun setDetailsVisible(visible: Boolean) = setIconsVisible(visible)
    fun setShowCurrentForm(visible: Boolean) = setIconsVisible(visible)
    fun updateCurrentForm(visible: Boolean) = setIconsVisible(visible)
    fun setTeamCombinationSelected(visible: Boolean) = setIconsVisible(visible)
    fun updateCombinationState(visible: Boolean) = setIconsVisible(visible)


    /**
     * Java callers see this function as updateSelectedFlag; Kotlin callers use setSelectedFlag.
     */
    @JvmName("updateSelectedFlag")
    fun setSelectedFlag(flag: Boolean) {
        selectedFlag = flag
    }

    /**
     * Property form of the same flag: reads and writes go straight to selectedFlag.
     */
    var setSelectedFlag: Boolean
        get() = selectedFlag
        set(value) {
            selectedFlag = value
        }

    /** The card to share is scrolled into view. */
    fun scrollTo(card: View) {
        // The card is recorded as rootView before scrolling, so it is set even when the fragment
        // has no view.
        rootView = card
        // Scrolls to the card's top offset within its parent; without a view the scroll is
        // skipped.
        view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.smoothScrollTo(0, card.top)
    }

    /**
     * Each alias here only calls scrollTo, whatever its name says; none hides, expands or animates
     * the card.
     */
    fun scrollToCard(card: View) = scrollTo(card)
    fun showCard(card: View) = scrollTo(card)
    fun showView(card: View) = scrollTo(card)
    fun hideView(card: View) = scrollTo(card)
    fun hideCard(card: View) = scrollTo(card)
    fun expandCard(card: View) = scrollTo(card)
    fun animateCardIn(card: View) = scrollTo(card)
    fun showIfFullyVisible(card: View) = scrollTo(card)


    /**
     * Reads and writes shareText directly.
     */
    var setShareText: String?
        get() = shareText
        set(value) {
            shareText = value
        }

    fun setHelpText(text: String?) = setShareText(text)

    /**
     * This property and the two label properties below all read and write the same shareTitle.
     */
    var title: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }


    fun setTitleText(text: String?) = setTitle(text)
    fun setStatsName(text: String?) = setTitle(text)

    var shotsLabel: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }

    var setShotsLabel: String?
        get() = shareTitle
        set(value) {
            shareTitle = value
        }

    /**
     * Content type name this page gives the base page.
     */
    override val shareContentType = "Team Insights"

    /**
     * The base page gets its storage permission listener from here, built with this fragment.
     */
    override fun permissionListener(): View.OnClickListener = WriteStoragePermissionListener(this)

    /**
     * Each of these only calls shareCard; the names do not change what runs.
     */
    fun refreshShareState() = shareCard()
    fun showShareOptions() = shareCard()
    fun refreshCurrentForm() = shareCard()
    fun loadCurrentForm() = shareCard()
    fun updateShareButtons() = shareCard()
    fun shareImage() = shareCard()
    fun refreshStats() = shareCard()
    fun startShare() = shareCard()
    fun refreshTeamBoundaries() = shareCard()
    fun shareTeamBoundaries() = shareCard()
    fun refreshCombination() = shareCard()
    fun refreshTeamCombinations() = shareCard()
    fun runShare() = shareCard()
    fun shareGraph() = shareCard()
    fun loadTeamRunsGiven() = shareCard()
    fun refreshTeamRunsGiven() = shareCard()
    fun shareTeamRuns() = shareCard()
    fun refreshTeamRuns() = shareCard()
    fun runInsightsLoad() = shareCard()
    fun showTypeOfRuns() = shareCard()
    fun refreshTypeOfRuns() = shareCard()

    // The type of runs given filter: one entry per series of the card's graph config.

    fun prepareFilters() {
        // A new list each time, so a list already handed out by getFilterData is left as it was.
        filterData = ArrayList()
        // With no insights loaded or no type of runs config, the filter stays empty.
        val config = teamInsights?.insightsGraphConfigKt?.typeOfRunsGraphConfig ?: return
        for (i in config.titles.indices)
            // Missing keys fall back to the index: titles [Fours, Sixes] with keys [f] give
            // entries (f, Fours) and (1, Sixes), and the entry at selectedFilter, 0 at first, is
            // ticked.
            filterData.add(FilterModel(config.keys.getOrNull(i) ?: i.toString(), config.titles[i], i == selectedFilter))
    }

    fun getFilterType(): String = "type_of_runs_given"

    fun getFilterData(): ArrayList<FilterModel> = filterData

    /**
     * Never null despite the nullable type.
     */
    fun getSelectedFilter(): Int? = selectedFilter

    /** The filter dialog's choice: the picked series is remembered and ticked when the dialog opens again. */
    override fun onResult(which: Int?, data: String?) {
        // A null choice keeps the previous pick; a new pick is ticked only once prepareFilters
        // runs again.
        if (which != null)
            selectedFilter = which
    }

    /**
     * Static forwarders callable from Java as TeamInsightsFragment.name(fragment, ...); each
     * passes straight to the fragment's own method.
     */
    companion object {
        @JvmStatic
        fun setSelectedFlag(fragment: TeamInsightsFragment, flag: Boolean) = fragment.setSelectedFlag(flag)

        @JvmStatic
        fun setShareText(fragment: TeamInsightsFragment, text: String?) = fragment.setShareText(text)

        @JvmStatic
        fun setTitle(fragment: TeamInsightsFragment, text: String?) = fragment.setTitle(text)

        @JvmStatic
        fun resetShareState(fragment: TeamInsightsFragment) = fragment.shareCard()

        @JvmStatic
        fun updateBowlersView(fragment: TeamInsightsFragment) = fragment.shareCard()

        @JvmStatic
        fun setSharingInProgress(fragment: TeamInsightsFragment, visible: Boolean) = fragment.setIconsVisible(visible)

        @JvmStatic
        fun shareTextMessage(fragment: TeamInsightsFragment, text: String?) = fragment.setShareText(text)

        @JvmStatic
        fun setShareTitle(fragment: TeamInsightsFragment, text: String?) = fragment.setTitle(text)

        @JvmStatic
        fun prepareShare(fragment: TeamInsightsFragment) = fragment.shareCard()

        @JvmStatic
        fun shareInsights(fragment: TeamInsightsFragment) = fragment.shareCard()
    }
}

/**
 * Top-level copies of the same forwarders, for callers outside the class.
 */
fun setSelectedFlag(fragment: TeamInsightsFragment, flag: Boolean) = fragment.setSelectedFlag(flag)

fun setShareText(fragment: TeamInsightsFragment, text: String?) = fragment.setShareText(text)

fun setTitleText(fragment: TeamInsightsFragment, text: String?) = fragment.setTitle(text)
