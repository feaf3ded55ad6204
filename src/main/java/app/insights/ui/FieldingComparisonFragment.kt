package app.insights.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FieldingComparison
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OutTypeGraph

/**
 * The fielding page of the compare tab: matches played, the dismissals each player took part in
 * and the fielding badges of the two players, for the compare tab's players and filters. Each card
 * shares itself as a picture and explains itself in a tooltip.
 */
class FieldingComparisonFragment : ComparisonPageFragment() {
    private var parser: Gson? = null
    var fieldingComparison: FieldingComparison? = null
    private var badgeAdapter: BadgeAdapter? = null
    /** The dismissals list; refreshed (its bars fill again) when it scrolls into view. */
    @get:JvmName("outTypeAdapter")
    @set:JvmName("outTypeAdapter")
    var adapter: OutTypeGraphAdapter? = null
    private var host: PlayerInsightsFragment? = null

    override val iconIds = intArrayOf(R.id.ivShareMatches, R.id.ivInfoTypeOfWicket, R.id.ivShareTypeOfWicket, R.id.ivInfoBowlingBadges,
            R.id.ivShareBowlingBadges)

    /** Refreshes the charts that scroll into view; removed with the view. */
    private val scrollListener = TypeOfWicketsScrollListener(this)

    override fun permissionListener(): View.OnClickListener = FieldingComparisonPermissionClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_fielding_comparison, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvBadges).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val outTypes = view.findViewById<RecyclerView>(R.id.rvTypeOfWickets)
        outTypes.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        outTypes.isNestedScrollingEnabled = false
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener(scrollListener)
        view.findViewById<View>(R.id.ivInfoTypeOfWicket).setOnClickListener(OutTypeHelpClickListener(this))
        view.findViewById<View>(R.id.ivInfoBowlingBadges).setOnClickListener(BowlingBadgesInfoClickListener(this))
        view.findViewById<View>(R.id.ivShareMatches).setOnClickListener(MatchesCardClickListener(this))
        view.findViewById<View>(R.id.ivShareTypeOfWicket).setOnClickListener(TypeOfWicketShareClickListener(this))
        view.findViewById<View>(R.id.ivShareBowlingBadges).setOnClickListener(FieldingBadgesClickListener(this))
        view.findViewById<View>(R.id.cardPlayerBMatches).setOnClickListener(PlayerClickListener(this))
    }

    override fun onDestroyView() {
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Loads the comparison of the host's player with its second player; the page counts as loaded once asked. */
    fun loadComparison(host: PlayerInsightsFragment) {
        val second = host.comparePlayer ?: return
        if (view == null || !AppUtils.isNetworkAvailable(activity)) return
        this.host = host
        keepPlayers(host)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerCompareFieldingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, host.playerId, second.pkPlayerId, host.teamIds, host.tournamentIds,
                host.ballType, host.matchInning, host.overs, host.years), FieldingComparisonCallback(this, dialog))
        host.setPageLoaded(2, true)
    }

    fun setGson(gson: Gson) {
        parser = gson
    }

    fun getGson(): Gson? = parser

    fun setComparison(comparison: FieldingComparison?) {
        fieldingComparison = comparison
    }

    fun getComparison(): FieldingComparison? = fieldingComparison

    @get:JvmName("comparisonValue")
    @set:JvmName("comparisonValue")
    var comparison: FieldingComparison?
        get() = fieldingComparison
        set(value) { fieldingComparison = value }

    fun setAdapter(adapter: BadgeAdapter) {
        badgeAdapter = adapter
    }

    fun getAdapter(): BadgeAdapter? = badgeAdapter

    /** The dismissals each player took part in as a fielder, one row a kind, both players' bars on one scale. */
    fun setOutTypeGraphs(graphs: List<OutTypeGraph>) {
        val card = requireView().findViewById<View>(R.id.cardTypeOfWicket)
        if (graphs.isEmpty()) {
            card.visibility = View.GONE
            return
        }
        val graphConfig = fieldingComparison?.outTypeGraphData?.graphConfig
        adapter = OutTypeGraphAdapter(com.norvirex.fcl.R.layout.raw_out_type_compare, graphs, true)
        adapter!!.graphConfig = graphConfig
        val max = graphs.maxOf { maxOf(it.totalCountPlayerA, it.totalCountPlayerB) }
        adapter!!.maxProgress = if (max > 0f) max else 100f
        requireView().findViewById<RecyclerView>(R.id.rvTypeOfWickets).adapter = adapter
        requireView().findViewById<TextView>(R.id.tvTypeOfWicket).text = graphConfig?.name
        applyLegend(requireView().findViewById(R.id.tvTypeOfWicketPlayerAName), requireView().findViewById(R.id.tvTypeOfWicketPlayerBName),
                requireView().findViewById(R.id.ivTypeOfWicketLegendPlayerA), requireView().findViewById(R.id.ivTypeOfWicketLegendPlayerB),
                graphConfig)
        card.visibility = View.VISIBLE
    }

    /** The two players' names over the badges, each beside a mark in its colour. */
    fun setBadgeLegends(tvPlayerA: TextView, tvPlayerB: TextView, ivPlayerA: SquaredImageView, ivPlayerB: SquaredImageView,
                        graphConfig: GraphConfig) = applyLegend(tvPlayerA, tvPlayerB, ivPlayerA, ivPlayerB, graphConfig)

    fun showInfo(view: View, message: String?, margin: Long) = showTooltip(view, message, margin)
    fun showHelpTooltip(view: View, message: String?, margin: Long) = showTooltip(view, message, margin)

    /** Whether the dismissals list is on screen. */
    fun isRecyclerShown(list: RecyclerView): Boolean = isVisibleOnScreen(list)

    // Choosing what a share takes: the whole page, or one card.
    var isBadgesExpanded: Boolean
        get() = shareFullPage
        set(value) { shareFullPage = value }
    fun setMatchesExpanded(expanded: Boolean) { shareFullPage = expanded }
    fun updateBadgesState(state: Boolean) { shareWagonWheel = state }
    fun updateMatchesCard(state: Boolean) { shareWagonWheel = state }

    fun expandCard(card: View) = showCard(card)
    /** The text of a share; the card's title comes with it. */
    fun showHelp(text: String?) { shareText = text }

    // A share's two steps: the icons leave the picture, then the chosen card is shared (icons back after).
    fun animateBadges() = setIconsVisible(false)
    fun scrollToBadges() = shareChosenCard()
    fun refreshLayout() = setIconsVisible(false)
    fun showOthers() = shareChosenCard()
    fun hideHelp() = setIconsVisible(false)
    fun refreshTypeOfWicket() = shareChosenCard()

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_compare_fielding_insights"

        fun handlePlayerClick(fragment: FieldingComparisonFragment, selectedPlayerId: Int, playerId: Int) =
                openPlayerProfile(fragment, selectedPlayerId, playerId)
        /** The player on screen, whom a tap on the other player's card compares with. */
        fun getSelectedId(fragment: FieldingComparisonFragment): Int? = fragment.host?.playerId
        fun setPermissionDenied(fragment: FieldingComparisonFragment, denied: Boolean) {
            fragment.permissionDenied = denied
            fragment.setIconsVisible(true)
        }
    }
}
