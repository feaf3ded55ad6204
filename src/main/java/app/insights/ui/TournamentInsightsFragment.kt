/*
 * Loads a tournament's ground insights and renders them as cards. loadData sends one tagged
 * request, and TournamentInsightsCallback is given this fragment to fill in the public fields.
 * Setting typeOfWickets, winningCounts or extrasData redraws its pie at once through drawPie. The
 * info, share and filter listeners built in onViewCreated each hold this fragment and call back
 * into it. Sharing runs in order: remember a card with showCard or an alias, set shareText and
 * shareTitle, then call shareInsights. That hides the card's icons, checks the storage permission,
 * shares, and shows the icons again. The many aliases, the companion and the top-level functions
 * all forward to these few members.
 */
package app.insights.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.utils.ChartColors
import app.ui.common.tooltip.TooltipManager
import app.ui.handlers.ResultCallback
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.HighlightsPlayerData
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TournamentInsights
import kotlinx.android.synthetic.main.fragment_tournament_insights.*

/**
 * One page of a tournament's ground insights ("tournament" or "overall" figures of the chosen
 * ground): a card per section of the response, filled by TournamentInsightsCallback. The pie
 * charts are drawn when their data is set.
 */
class TournamentInsightsFragment : Fragment(), ResultCallback {
    var gson: Gson? = null
    // Stays null until the response arrives. onResult reads typesOfWickets from it, and info
    // listeners such as TournamentExtrasInfoClickListener dereference it with !!.
    var tournamentInsights: TournamentInsights? = null
    var scoreOnGroundAdapter: ScoreOnGroundAdapter? = null
    var totalBoundariesAdapter: StatsTitleValueAdapter? = null
    // Java callers read this through the companion's getHighlightPlayers.
    var highlightsList: List<HighlightsPlayerData>? = null
    var highlightsAdapter: TournamentHighlightsAdapter? = null
    var lastMatchesAdapter: LastMatchAdapter? = null
    var spinVsPaceAdapter: SpinVsPaceAdapter? = null

    /** The scorecard links are in the score-on-ground rows. */
    val scoreCardAdapter: ScoreOnGroundAdapter? get() = scoreOnGroundAdapter
    // A read-only view of tournamentInsights. It holds no state of its own.
    val insights: TournamentInsights? get() = tournamentInsights

    /** What a share icon shares: a picture of its card, with this text and title. */
    var shareText: String? = null
    var shareTitle: String? = null
    /** False while a card's picture is being taken: its info, filter and share icons are hidden. */
    var isShareIconsVisible = true
    // The target of the next share. collectIcons searches it, and shareCardPicture reads it with
    // !!, so a share started before any showCard call ends in the error message.
    private var shareCard: View? = null
    // Only icons that were visible when hidden are recorded here. Restoring this list therefore
    // never reveals an icon that was already gone.
    private val hiddenIcons = ArrayList<View>()
    // Kept so that onDestroyView can remove the same listener it added.
    private var chartScrollListener: ChartScrollListener? = null

    /** The type-of-wickets filter: all innings, the first or the second. */
    val filterType = "filterTypeOfWicket"
    private val filterData = ArrayList<FilterModel>()
    // An index into filterData: 0 is all innings, 1 is the first and 2 is the second. If it is
    // null, prepareFilters checks no option.
    var selectedFilterIndex: Int? = 0

    // The setter touches chart views through synthetic properties, so it can only be assigned
    // while the fragment's view exists. A null value clears the chart and hides its legend.
    var typeOfWickets: List<TitleValueModel>? = null
        set(value) {
            field = value
            drawPie(chartTypeOfWickets, chartTypeOfWicketsLegend, value ?: emptyList())
        }

    // Each primitive entry becomes one slice, with its key as the title. Nested objects and arrays
    // are skipped. For example, {"Batting first": 12, "Batting second": 9, "x": {}} gives two
    // slices.
    var winningCounts: JsonObject? = null
        set(value) {
            field = value
            val rows = ArrayList<TitleValueModel>()
            value?.entrySet()?.forEach { if (it.value.isJsonPrimitive) rows.add(TitleValueModel(it.key, it.value.asString)) }
            drawPie(chartWinningCount, chartWinningCountLegend, rows)
        }

    // The pie drops non-positive values, but the total does not.
    var extrasData: List<TitleValueModel>? = null
        set(value) {
            field = value
            val rows = value ?: emptyList()
            drawPie(chartExtras, chartExtrasLegend, rows)
            // Each value is parsed as a float and truncated, and an unparseable value counts as 0.
            // For example, "12.7", "5" and "n/a" give 12 + 5 + 0 = 17.
            tvExtrasTotalRuns.text = rows.sumOf { it.value?.toFloatOrNull()?.toInt() ?: 0 }.toString()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_tournament_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvScoreOnGround.layoutManager = LinearLayoutManager(activity)
        // Boundary totals are laid out two per row. Every other list is a vertical column.
        rvTotalBoundaries.layoutManager = GridLayoutManager(activity, 2)
        rvHighlights.layoutManager = LinearLayoutManager(activity)
        rvLastMatches.layoutManager = LinearLayoutManager(activity)
        rvSpinVsPace.layoutManager = LinearLayoutManager(activity)
        rvExtrasStatement.layoutManager = LinearLayoutManager(activity)
        rvBoundariesStatement.layoutManager = LinearLayoutManager(activity)
        val scrollListener = ChartScrollListener(this)
        chartScrollListener = scrollListener
        // The listener is registered on the scroll container's ViewTreeObserver, so it is notified
        // of every scroll change inside that tree.
        focusAwareView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        ivInfoScoreOnGround.setOnClickListener(ScoreOnGroundHelpClickListener(this))
        ivInfoTotalBoundaries.setOnClickListener(TournamentBoundariesInfoClickListener(this))
        ivInfoHighlights.setOnClickListener(HighlightsHelpClickListener(this))
        ivInfoTypeOfWickets.setOnClickListener(WicketsHelpClickListener(this))
        ivInfoWinningCount.setOnClickListener(WinningCountsInfoClickListener(this))
        ivInfoLastMatches.setOnClickListener(LastMatchesInfoClickListener(this))
        ivInfoSpinVsPace.setOnClickListener(SpinVsPaceInfoClickListener(this))
        ivInfoExtras.setOnClickListener(TournamentExtrasInfoClickListener(this))
        ivShareScoreOnGround.setOnClickListener(ScoreOnGroundClickListener(this))
        ivShareTotalBoundaries.setOnClickListener(TotalBoundariesShareListener(this))
        ivShareHighlights.setOnClickListener(TournamentHighlightsClickListener(this))
        ivShareTypeOfWickets.setOnClickListener(WicketTypesClickListener(this))
        ivShareWinningCount.setOnClickListener(TournamentShareClickListener(this))
        ivShareLastMatches.setOnClickListener(LastMatchesClickListener(this))
        ivShareSpinVsPace.setOnClickListener(SpinVsPaceShareListener(this))
        ivShareExtras.setOnClickListener(TournamentExtrasClickListener(this))
        ivFilterTypeOfWickets.setOnClickListener(WicketTypeFilterClickListener(this))
        rvScoreOnGround.addOnItemTouchListener(ScoreCardClickListener(this))
        rvHighlights.addOnItemTouchListener(HighlightsPlayerClickListener(this))
        rvLastMatches.addOnItemTouchListener(OversItemClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Uses the same tag loadData enqueues with, so a request still in flight is cancelled once
        // the fragment stops.
        ApiCallManager.cancelCall("get-tournament-ground-insights-data")
    }

    override fun onDestroyView() {
        // A ViewTreeObserver that is no longer alive throws on use, so removal is attempted only
        // while it is alive. This runs before super while focusAwareView can still be reached.
        chartScrollListener?.let {
            val observer = focusAwareView.viewTreeObserver
            if (observer.isAlive)
                observer.removeOnScrollChangedListener(it)
        }
        chartScrollListener = null
        super.onDestroyView()
    }

    /** Loads the insights of the ground (-1: all grounds) of the tournament; type is "tournament" or "overall". */
    fun loadData(tournamentId: Int, groundId: Int, type: String) {
        // Without a network, no request is made and no progress dialog is shown; only the error
        // text appears.
        if (!AppUtils.isNetworkAvailable(activity)) {
            showError(true, getString(R.string.error_internet))
            return
        }
        // The dialog is handed to the callback together with the fragment.
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue("get-tournament-ground-insights-data", NorviRex.apiClient.getTournamentGroundInsightsData(
                AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, tournamentId, groundId, type),
                TournamentInsightsCallback(this, dialog))
    }

    /** Keeps the highlight rows of the kinds the list can show, in the order received. */
    fun buildHighlightsList(data: List<HighlightsPlayerData>): List<HighlightsPlayerData> {
        val kinds = HighlightsPlayerData.newInstance()
        // The check is an inclusive range over the numeric values of the two constants. Any kind
        // whose constant falls outside that range is dropped, even if the adapter registers a
        // layout for it.
        return data.filter { it.itemType in kinds.TYPE_BATTING..kinds.TYPE_TEAM_MOST_RUNS_SCORED }
    }

    /** Statement lines under a card; with none, the list and its divider are hidden. */
    fun setStatements(statements: List<TitleValueModel>?, list: RecyclerView?, divider: View?, lastInningCount: Int) {
        // Both views are nullable, so a caller may pass null for either one. The empty case hides
        // whichever is given.
        if (statements.isNullOrEmpty()) {
            list?.visibility = View.GONE
            divider?.visibility = View.GONE
            return
        }
        // A new adapter is created on each call, replacing any earlier one on the list.
        val adapter = InsightsStatementsAdapter(requireActivity(), statements)
        adapter.setLastInningCount(lastInningCount)
        list?.adapter = adapter
        list?.visibility = View.VISIBLE
        divider?.visibility = View.VISIBLE
    }

    // The message is set even when hiding the error. Hiding it does not make lnrInsightData
    // visible again.
    fun showError(show: Boolean, message: String?) {
        tvError.visibility = if (show) View.VISIBLE else View.GONE
        tvError.text = message
        if (show)
            lnrInsightData.visibility = View.GONE
    }

    fun isFullyVisible(view: View): Boolean {
        val bounds = Rect()
        // bounds first holds the scroll container's hit rectangle, then getLocalVisibleRect
        // overwrites it with the visible part of view. For example, a view 300 px tall with 200 px
        // showing returns false. Width is not checked.
        focusAwareView.getHitRect(bounds)
        return view.getLocalVisibleRect(bounds) && bounds.height() >= view.height
    }

    private fun drawPie(chart: PieChart, legend: LinearLayout, rows: List<TitleValueModel>) {
        legend.removeAllViews()
        val entries = ArrayList<PieEntry>()
        for (row in rows) {
            // A missing or unparseable value skips the row, and a value of zero or below is
            // dropped. For example, "0" and "" both produce no slice.
            val value = row.value?.toFloatOrNull() ?: continue
            if (value > 0)
                entries.add(PieEntry(value, row.title))
        }
        if (entries.isEmpty()) {
            chart.clear()
            legend.visibility = View.GONE
            return
        }
        val colors = ChartColors.getColors(activity)
        val dataSet = PieDataSet(entries, "")
        // The data set cycles through colors by index. Taking the legend colour as i % colors.size
        // keeps each label the same colour as its slice.
        dataSet.setColors(*colors)
        chart.data = PieData(dataSet)
        chart.invalidate()
        entries.forEachIndexed { i, entry ->
            val label = TextView(activity)
            // The legend truncates the value, so 7.9 reads as "Wides: 7" while the slice keeps
            // 7.9.
            label.text = "${entry.label}: ${entry.value.toInt()}"
            label.setTextColor(colors[i % colors.size])
            legend.addView(label)
        }
        legend.visibility = View.VISIBLE
    }

    // Returns null before onCreateView and after the view is destroyed.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun findCachedView(id: Int): View? = findCachedViewById(id)

    fun showTooltip(view: View, msg: String?, duration: Long) {
        // Every tooltip is built with id 101. The duration is passed through unchanged, so callers
        // choose it; the extras info listener passes 0.
        val builder = TooltipManager.TooltipBuilder(101)
        builder.setStyle(R.style.ToolTipLayout)
        builder.anchor(view, TooltipManager.TooltipPosition.BOTTOM)
        builder.option(TooltipManager.TooltipOption.DURATION, duration)
        builder.clickToHide(true)
        builder.text(msg)
        builder.withArrow(true)
        builder.build()
        TooltipManager.create(requireActivity(), builder).show()
    }

    fun showToolTip(view: View, msg: String?, duration: Long) = showTooltip(view, msg, duration)

    /** Opens the wagon wheel of a highlighted player; a bowler's is of the shots played off him. */
    fun showWagonWheelFor(player: HighlightsPlayerData, typeName: String) {
        startActivity(playerIntent(PlayerWagonWheelActivityKt::class.java, player, typeName))
    }

    fun showWicketTypesFor(player: HighlightsPlayerData, typeName: String) {
        startActivity(playerIntent(PlayerTypesOfWicketsActivityKt::class.java, player, typeName))
    }

    private fun playerIntent(screen: Class<*>, player: HighlightsPlayerData, typeName: String): Intent {
        val intent = Intent(activity, screen)
        intent.putExtra("playerId", player.playerId)
        intent.putExtra("playerName", player.name)
        intent.putExtra("teamId", -1)
        // Any typeName other than exactly "bowling", including an empty one, opens the batsman
        // view. teamId is always -1.
        intent.putExtra("isBatsman", typeName != "bowling")
        return intent
    }

    /** Builds the innings options of the type-of-wickets filter once, the selected one checked. */
    fun prepareFilters() {
        // The three options are created only once. Their ids "0", "1" and "2" match their indexes,
        // which onResult then receives as which.
        if (filterData.isEmpty()) {
            filterData.add(FilterModel("0", getString(R.string.all_innings), false))
            filterData.add(FilterModel("1", getString(R.string.first_innings), false))
            filterData.add(FilterModel("2", getString(R.string.second_innings), false))
        }
        // Re-run on each call, so exactly one option is checked when selectedFilterIndex is 0 to
        // 2, and none otherwise.
        filterData.forEachIndexed { i, model -> model.isCheck = i == selectedFilterIndex }
    }

    // Returns the live list rather than a copy, so changes by a caller affect later calls to
    // prepareFilters.
    fun getFilterData(): ArrayList<FilterModel> = filterData

    /** The innings picked in the filter dialog: the pie shows the wickets of those innings. */
    override fun onResult(which: Int?, data: String?) {
        if (which == null || data != filterType)
            return
        // The index is stored before the data check. If the insights have not loaded, the choice
        // is kept but the pie is not redrawn.
        selectedFilterIndex = which
        val wickets = tournamentInsights?.typesOfWickets?.data ?: return
        // Only 1 and 2 select a single innings. A which of 0 or any other number shows all
        // innings.
        typeOfWickets = when (which) {
            1 -> wickets.one
            2 -> wickets.two
            else -> wickets.all
        }
    }

    // The share icons: the card is remembered, its text and title set, its icons hidden while its
    // picture is taken, then the picture goes to the share sheet.
    fun showCard(card: View) {
        shareCard = card
    }

    // Each of these five only records the card as the share target, just as showCard does; none
    // changes visibility.
    fun hideCard(card: View) = showCard(card)
    fun hideView(card: View) = showCard(card)
    fun showView(card: View) = showCard(card)
    fun expandCard(card: View) = showCard(card)
    fun showIfFullyVisible(card: View) = showCard(card)

    fun setSelectedFlag(visible: Boolean) {
        // Only records the flag. updateShareIcons applies it to the views.
        isShareIconsVisible = visible
    }

    fun updateLastMatchesState(visible: Boolean) = setSelectedFlag(visible)

    fun setTitle(title: String?) {
        // Read by shareCardPicture as the title of the shared picture.
        shareTitle = title
    }

    fun setGraphName(name: String?) = setTitle(name)

    /** Shows or hides the icons of the shared card as isShareIconsVisible says. */
    fun updateShareIcons() {
        // Calling this twice with the flag false hides nothing more, since icons already gone are
        // not collected again. Calling it with true and an empty list does nothing.
        if (isShareIconsVisible) {
            hiddenIcons.forEach { it.visibility = View.VISIBLE }
            hiddenIcons.clear()
        } else {
            collectIcons(shareCard)
        }
    }

    private fun collectIcons(view: View?) {
        // Every visible SquaredImageView under the card, at any depth, is hidden and recorded. The
        // search does not go below a SquaredImageView.
        if (view is SquaredImageView && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            hiddenIcons.add(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount)
                collectIcons(view.getChildAt(i))
        }
    }

    fun refreshShareState() = updateShareIcons()
    fun startShare() = updateShareIcons()
    fun refreshLastMatches() = updateShareIcons()
    fun refreshTournamentExtras() = updateShareIcons()
    fun updateShareState() = updateShareIcons()

    /** Shares the remembered card, asking first for the storage permission the picture needs. */
    fun shareInsights() {
        // Icons are hidden before the permission check, so they stay hidden while the dialog is
        // open. shareCardPicture or onPermissionDenied shows them again.
        setSelectedFlag(false)
        updateShareIcons()
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareCardPicture()
        } else {
            AppUtils.showImageDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    TournamentStoragePermissionClickListener(this))
        }
    }

    // All five aliases start the same share flow.
    fun showShareOptions() = shareInsights()
    fun publishHighlights() = shareInsights()
    fun showLastMatchesChart() = shareInsights()
    fun shareTournamentExtras() = shareInsights()
    fun updateWicketTypesGraph() = shareInsights()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 102 is the only one handled here. An empty grantResults, as when the
        // request is interrupted, counts as a denial and shows the message.
        if (requestCode == 102) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                shareCardPicture()
            else
                onPermissionDenied(true)
        }
    }

    /** No picture without the permission: the icons come back, and the user is told when asked. */
    fun onPermissionDenied(showMessage: Boolean) {
        // With showMessage false, the icons come back without any message.
        setSelectedFlag(true)
        updateShareIcons()
        if (showMessage)
            AppUtils.showMessage(activity, getString(R.string.permission_not_granted), 1, false)
    }

    private fun shareCardPicture() {
        try {
            // A null shareCard throws here, and the catch turns it into the generic error message.
            val card = shareCard!!
            showCardShareSheet(card, shareText, shareTitle, "Tournament Insights")
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, getString(R.string.something_wrong), 1, false)
        }
        // Runs after both the success and the failure path, so the icons are always restored once
        // a share attempt ends.
        setSelectedFlag(true)
        updateShareIcons()
    }

    // Static forms for Java callers; each one forwards to an instance member of the given
    // fragment.
    companion object {
        @JvmStatic fun getHighlightPlayers(fragment: TournamentInsightsFragment): List<HighlightsPlayerData>? = fragment.highlightsList
        @JvmStatic fun setSelectedFlag(fragment: TournamentInsightsFragment, visible: Boolean) = fragment.setSelectedFlag(visible)
        @JvmStatic fun setSharingInProgress(fragment: TournamentInsightsFragment, visible: Boolean) = fragment.setSelectedFlag(visible)
        @JvmStatic fun setShareText(fragment: TournamentInsightsFragment, text: String?) { fragment.shareText = text }
        @JvmStatic fun shareTextMessage(fragment: TournamentInsightsFragment, text: String?) { fragment.shareText = text }
        @JvmStatic fun setTitle(fragment: TournamentInsightsFragment, title: String?) = fragment.setTitle(title)
        @JvmStatic fun setShareTitle(fragment: TournamentInsightsFragment, title: String?) = fragment.setTitle(title)
        @JvmStatic fun resetShareState(fragment: TournamentInsightsFragment) = fragment.updateShareIcons()
        @JvmStatic fun prepareShare(fragment: TournamentInsightsFragment) = fragment.updateShareIcons()
        @JvmStatic fun updateScoreOnGroundView(fragment: TournamentInsightsFragment) = fragment.shareInsights()
        @JvmStatic fun shareInsights(fragment: TournamentInsightsFragment) = fragment.shareInsights()
    }
}

// Forms the split-out listeners call.
fun TournamentInsightsFragment.getInsights(): TournamentInsights? = tournamentInsights

/**
 * Same result as the insights property and getInsights; all three read tournamentInsights.
 */
fun TournamentInsightsFragment.getTournamentInsights(): TournamentInsights? = tournamentInsights

fun TournamentInsightsFragment.setShareText(text: String?) {
    shareText = text
}

/**
 * Java sees this as setSelectedFlagOf. It only sets the flag, so updateShareIcons must be called
 * to apply it.
 */
@JvmName("setSelectedFlagOf")
fun setSelectedFlag(fragment: TournamentInsightsFragment, visible: Boolean) = fragment.setSelectedFlag(visible)

/**
 * The extension setShareText above compiles to a static setShareText(TournamentInsightsFragment,
 * String) in the same file class. Without this rename the two would clash on the JVM.
 */
@JvmName("setShareTextOf")
fun setShareText(fragment: TournamentInsightsFragment, text: String?) {
    fragment.shareText = text
}

/**
 * Sets shareTitle only, like the member setTitle.
 */
fun setTitleText(fragment: TournamentInsightsFragment, title: String?) = fragment.setTitle(title)
