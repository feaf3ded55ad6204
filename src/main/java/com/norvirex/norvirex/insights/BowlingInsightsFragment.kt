/*
 * Shows one player's bowling insights and lets each card be shared or narrowed to one innings.
 * initFilters stores the host's filters and runs the clear step, and loadBowlingInsights sends the
 * request, with its callback built with this fragment; onStop cancels that request by its tag. The
 * card icons are wired to listener classes built with this fragment. Those classes reach it
 * through many alias methods and companion helpers that come down to a few real steps: the share
 * flags and text, runInsightsLoad, runShare and prepareInningsFilter. A filter answer arrives in
 * onResult and redraws one card from bowlingInsights.
 */
package com.norvirex.norvirex.insights

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.insights.ui.BowlingChartSelectionListener
import app.insights.ui.BowlingCurrentFormClickListener
import app.insights.ui.BowlingCurrentFormHelpClickListener
import app.insights.ui.BowlingFilterClickListener
import app.insights.ui.BowlingInsightsActionsClickListener
import app.insights.ui.BowlingInsightsClearRunnable
import app.insights.ui.BowlingInsightsExtrasShareClickListener
import app.insights.ui.PositionWiseWicketsShareClickListener
import app.insights.ui.BowlingCurrentFormViewAllClickListener
import app.insights.ui.BowlingInsightsPositionShareClickListener
import app.insights.ui.BowlingWagonWheelResetClickListener
import app.insights.ui.BowlingInsightsHelpClickListener
import app.insights.ui.BowlingInsightsInfoClickListener
import app.insights.ui.BowlingInsightsItemClickListener
import app.insights.ui.BowlingPositionClickListener
import app.insights.ui.BowlingRefreshRunnable
import app.insights.ui.BowlingRunsFilterClickListener
import app.insights.ui.BowlingRunsHelpClickListener
import app.insights.ui.BowlingScrollAnimateListener
import app.insights.ui.BowlingTypeClickListener
import app.insights.ui.BowlingTypesOfRunsShareClickListener
import app.insights.ui.BowlingWagonClickListener
import app.insights.ui.BowlingWicketsHelpClickListener
import app.insights.ui.BowlingWicketsFilterClickListener
import app.insights.ui.BowlingExtrasFilterClickListener
import app.insights.ui.PermissionRequestClickListener
import app.insights.ui.PositionWiseWicketsInfoClickListener
import app.insights.ui.ShareInsightsListener
import app.insights.ui.TypeOfWicketsClickListener
import app.insights.ui.WagonWheelInfoClickListener
import app.insights.ui.WicketHelpClickListener
import app.insights.ui.BowlingTypeOfWicketsFilterClickListener
import app.ui.common.tooltip.TooltipManager
import app.ui.handlers.ResultCallback
import app.insights.ui.BowlingInsightsCallback
import app.insights.ui.BowlingRunsChartSelectListener
import app.insights.ui.ChartValueSelectedListener
import app.insights.ui.PlayerLastMatchAdapter
import app.insights.ui.TitleValueAdapter
import app.insights.ui.HtmlTextAdapter
import app.ui.handlers.charts.RunsAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R
import app.insights.ui.showCardShareSheet
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.ExtrasGraphData
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.InsightsGraph
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelData
import com.norvirex.norvirex.model.WagonWheelDataItem
import kotlinx.android.synthetic.main.fragment_bowling_insights.view.*

/**
 * The bowling tab of a player's insights: the player's bowling figures, current form and charts
 * (bowling position, types of wickets, wickets in matches, runs given by type, extras, wickets by
 * batting position, wagon wheel), for the filters the host screen hands over. Each card can be
 * shared as a picture, explains itself in a tooltip, and the charts with data by innings can be
 * narrowed to one innings.
 */
class BowlingInsightsFragment : Fragment(), ResultCallback {
    var gson: Gson? = null
    // Read by onResult to redraw a card; until it is set, filter answers are ignored.
    var bowlingInsights: BowlingInsights? = null
    var statsList: ArrayList<TitleValueModel>? = null
    var statsAdapter: TitleValueAdapter? = null
    var bowlerLastMatches: List<LastMatch>? = null
    var lastMatchesAdapter: PlayerLastMatchAdapter? = null

    // Stays 0 until initFilters runs. It goes into the request, into the shared link and into
    // getContentId.
    var playerId = 0
    // Kept as the strings the host passes and sent unchanged with the request.
    var teamIds: String? = null
    var tournamentIds: String? = null
    var ballType: String? = null
    var matchInning: String? = null
    var overs: String? = null
    var years: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bowling_insights, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The eight statement lists and the stats list sit inside the scroll view. Each gets a
        // vertical manager with nested scrolling turned off, so it scrolls with the page.
        for (list in arrayOf(view.rvStates, view.rvLastMatches, view.rvCurrentFormStatement, view.rvBowlingPositionStatement,
                view.rvTypeOfWicketsStatement, view.rvWicketsStatement, view.rvTypeOfRunsStatement, view.rvExtrasStatement,
                view.rvPositionWiseWicketsStatement)) {
            list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
        }
        // Replaces the vertical manager set in the loop just above, so the stats show three to a
        // row.
        view.rvStates.layoutManager = GridLayoutManager(activity, 3)
        // A bar picked in one bowling position chart is picked in the other two as well.
        view.chartTotalRuns.setOnChartValueSelectedListener(BowlingChartSelectionListener(this))
        view.chartTotalWickets.setOnChartValueSelectedListener(BowlingRunsChartSelectListener(this))
        view.chartOverCount.setOnChartValueSelectedListener(ChartValueSelectedListener(this))
        // As on the batting tab: no library description, and the bars named under them at whole steps (positions,
        // wickets; the types of runs, at 1 to 6, by RunsAxisFormatter).
        for (chart in arrayOf<Chart<*>>(view.chartOverCount, view.chartTotalRuns, view.chartTotalWickets, view.chartTypeOfWicket,
                view.chartMatchWicket, view.chartTypesOfRuns, view.chartExtras, view.chartPositionWiseWickets)) {
            chart.description.isEnabled = false
            chart.xAxis.granularity = 1f
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        }
        view.chartTypesOfRuns.xAxis.valueFormatter = RunsAxisFormatter()

        view.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(BowlingScrollAnimateListener(this))
        // Taps on the last matches list are read by a touch listener on the RecyclerView itself.
        view.rvLastMatches.addOnItemTouchListener(BowlingInsightsItemClickListener(this))
        view.ivShareStats.setOnClickListener(ShareInsightsListener(this))
        view.ivShareCurrentForm.setOnClickListener(BowlingCurrentFormClickListener(this))
        view.ivInfoCurrentForm.setOnClickListener(BowlingCurrentFormHelpClickListener(this))
        view.tvCurrentFormViewAll.setOnClickListener(BowlingCurrentFormViewAllClickListener(this))
        view.ivShareBowlingPosition.setOnClickListener(BowlingInsightsPositionShareClickListener(this))
        view.ivInfoBowlingPosition.setOnClickListener(BowlingInsightsInfoClickListener(this))
        view.ivFilterBowlingPosition.setOnClickListener(BowlingPositionClickListener(this))
        view.ivShareTypeOfWicket.setOnClickListener(TypeOfWicketsClickListener(this))
        view.ivInfoTypeOfWicket.setOnClickListener(WicketHelpClickListener(this))
        view.ivFilterTypeOfWickets.setOnClickListener(BowlingTypeOfWicketsFilterClickListener(this))
        view.ivShareWickets.setOnClickListener(BowlingInsightsActionsClickListener(this))
        view.ivInfoWickets.setOnClickListener(BowlingWicketsHelpClickListener(this))
        view.ivFilterWickets.setOnClickListener(BowlingWicketsFilterClickListener(this))
        view.ivShareTypeOfRuns.setOnClickListener(BowlingTypesOfRunsShareClickListener(this))
        view.ivInfoTypeOfRuns.setOnClickListener(BowlingRunsHelpClickListener(this))
        view.ivFilterTypeOfRuns.setOnClickListener(BowlingRunsFilterClickListener(this))
        view.ivShareExtras.setOnClickListener(BowlingInsightsExtrasShareClickListener(this))
        view.ivInfoExtras.setOnClickListener(BowlingInsightsHelpClickListener(this))
        view.ivFilterExtra.setOnClickListener(BowlingExtrasFilterClickListener(this))
        view.ivSharePositionWiseWickets.setOnClickListener(PositionWiseWicketsShareClickListener(this))
        view.ivInfoPositionWiseWickets.setOnClickListener(PositionWiseWicketsInfoClickListener(this))
        view.ivFilterPositionWiseWickets.setOnClickListener(BowlingFilterClickListener(this))
        view.ivShareWagonWheel.setOnClickListener(BowlingWagonClickListener(this))
        view.ivInfoWagonWheel.setOnClickListener(WagonWheelInfoClickListener(this))
        view.tvWagonWheelReset.setOnClickListener(BowlingWagonWheelResetClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Cancels a load still in flight, using the tag it was enqueued with.
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Keeps the host screen's filters and loads the insights for them. */
    fun initFilters(playerId: Int, teamIds: String?, tournamentIds: String?, ballType: String?, matchInning: String?,
                    overs: String?, years: String?) {
        this.playerId = playerId
        this.teamIds = teamIds
        this.tournamentIds = tournamentIds
        this.ballType = ballType
        this.matchInning = matchInning
        this.overs = overs
        this.years = years
        // Empties the figures of the previous filters, then loads the new ones.
        BowlingInsightsClearRunnable(this).run()
    }

    fun loadBowlingInsights() {
        // The progress dialog is handed to the callback together with this fragment.
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerBowlingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, playerId, teamIds, tournamentIds, ballType, matchInning, overs, years),
                BowlingInsightsCallback(this, dialog))
    }

    /** An error or empty message over the insights; false hides it. */
    fun showMessage(show: Boolean, message: String?) {
        // Does nothing once the view is gone.
        val tvMessage = view?.tvMessage ?: return
        tvMessage.visibility = if (show) View.VISIBLE else View.GONE
        tvMessage.text = message
    }

    fun loadBowlingStats(stats: List<TitleValueModel>?) {
        // Copied into a new ArrayList; a null list stays null.
        statsList = stats?.let { ArrayList(it) }
    }

    fun loadLastMatches(matches: List<LastMatch>?) {
        bowlerLastMatches = matches
    }

    /** The statements of a card, one a row; none hides the list and its divider. */
    fun bindStatements(statements: List<String>?, list: RecyclerView, divider: View, inningCount: Int) {
        // isNullOrEmpty covers both null and an empty list, which is what makes the !! below hold.
        val shown = !statements.isNullOrEmpty()
        list.visibility = if (shown) View.VISIBLE else View.GONE
        divider.visibility = if (shown) View.VISIBLE else View.GONE
        list.adapter = if (shown) HtmlTextAdapter(activity, R.layout.raw_insights_statements, statements!!) else null
    }

    /** Overs, runs and wickets by the position the player bowled at, one bar each. */
    fun drawBowlingPositionChart(positions: List<PlayingPositionGraph>) {
        val v = requireView()
        // The three charts share their x values, the bowling position, so a bar at position 3
        // lines up across all of them. Overs are read through toFloatSafe.
        drawBars(v.chartOverCount, positions.map { BarEntry(it.position.toFloat(), AppUtils.toFloatSafe(it.over)) }, R.color.colorPrimary)
        drawBars(v.chartTotalRuns, positions.map { BarEntry(it.position.toFloat(), it.runs.toFloat()) }, R.color.orange)
        drawBars(v.chartTotalWickets, positions.map { BarEntry(it.position.toFloat(), it.wickets.toFloat()) }, R.color.green_color)
        // The arrows beside the three charts appear only once the charts have been drawn.
        for (arrow in arrayOf(v.ivArrowOverCount, v.ivArrowTotalRuns, v.ivArrowTotalWickets)) arrow.visibility = View.VISIBLE
    }

    fun drawTypeOfWicketChart(outTypes: List<OutTypeGraph>) {
        val v = requireView()
        // One slice per dismissal type, sized by its count and labelled with the type's name.
        drawPie(v.chartTypeOfWicket, v.chartTypeOfWicketLegend, outTypes.map { PieEntry(it.totalCount.toFloat(), it.dismissType) })
        v.lnrTypeOfWicketNote.visibility = View.VISIBLE
    }

    /** Matches by wickets taken in them (title: wickets, value: matches). */
    fun drawWicketsInMatchesChart(wickets: List<TitleValueModel>) {
        // Title and value are read as floats: title "3" with value "5" puts a bar of 5 at x 3.
        drawBars(requireView().chartMatchWicket, wickets.map { BarEntry(AppUtils.toFloatSafe(it.title), AppUtils.toFloatSafe(it.value)) },
                R.color.colorPrimary)
    }

    /** Runs given in each kind of ball: dots, 1s, 2s, 3s, 4s and 6s, as a share of the balls. */
    fun drawTypesOfRunsChart(types: List<BatsmanTypeOfRunsGraph>) {
        // Only the first entry is used. Its six percentages become bars at x 1 to 6, and a null
        // percentage draws as 0. An empty list draws no bars and hides the note.
        val all = types.firstOrNull()
        val shares = if (all == null) emptyList() else listOf(all.dotBallsPer, all.total1sPer, all.total2sPer, all.total3sPer,
                all.total4sPer, all.total6sPer)
        drawBars(requireView().chartTypesOfRuns, shares.mapIndexed { i, share -> BarEntry(i + 1f, share ?: 0f) }, R.color.orange)
        requireView().lnrTypeOfRunsNote.visibility = if (all == null) View.GONE else View.VISIBLE
    }

    fun drawExtrasChart(extras: ExtrasGraphData) {
        val v = requireView()
        // Zero slices are dropped before drawing. With wides 4, no balls 0, byes 2 and leg byes 0,
        // the pie and its legend show two slices.
        val slices = listOf(PieEntry(extras.wides.toFloat(), getString(R.string.wides_label)),
                PieEntry(extras.noBalls.toFloat(), getString(R.string.no_balls_label)),
                PieEntry(extras.byes.toFloat(), getString(R.string.byes_label)),
                PieEntry(extras.legByes.toFloat(), getString(R.string.leg_byes_label))).filter { it.value > 0 }
        drawPie(v.chartExtras, v.chartExtrasLegend, slices)
    }

    /** Wickets by the batting position of the batsman out (title: position, value: wickets). */
    fun drawPositionWiseWicketsChart(wickets: List<TitleValueModel>) {
        drawBars(requireView().chartPositionWiseWickets,
                wickets.map { BarEntry(AppUtils.toFloatSafe(it.title), AppUtils.toFloatSafe(it.value)) }, R.color.green_color)
        requireView().lnrPositionWiseWicketsNote.visibility = View.VISIBLE
    }

    fun drawWagonWheel(data: WagonWheelData?) {
        val v = requireView()
        val shots = data?.wagonWheelData
        // Replaced even when empty, so a later applyShotFilter never draws shots left over from an
        // earlier load.
        wagonShots = shots ?: emptyList()
        if (shots.isNullOrEmpty()) {
            v.cardWagonWheel.visibility = View.GONE
            return
        }
        v.cardWagonWheel.visibility = View.VISIBLE
        showWagonLegend()
        // Draws all placed shots and clears both the count and the reset link.
        applyShotFilter(-1)
        // A shot type picked for earlier data no longer applies.
        v.post(BowlingRefreshRunnable(this))
    }

    fun finishLoading() {
        requireView().card.visibility = View.VISIBLE
    }

    // ---- Sharing one card as a picture ----
    // A card's share listener hides the icons (the two flags below), names the card, its share text
    // and title, then runs the load step (the icons go, the link joins the text) and the share step
    // (permission, then the share sheet). The steps stand under the names each card's listener calls.

    /** The cards' share and help icons; false while a card's picture is taken. */
    @set:JvmName("setIsSelected")
    var isSelected = true
    // isExpanded and isStatsVisible are other names for isSelected; writing either one writes that
    // same flag.
    var isExpanded by this::isSelected
    var isStatsVisible by this::isSelected

    /** The cards' filter icons; false while a card's picture is taken. */
    @set:JvmName("setIsSelectedFlag")
    var isSelectedFlag = true
    // isShareMode is another name for isSelectedFlag.
    var isShareMode by this::isSelectedFlag

    /** The card whose picture is shared. */
    var rootView: View? = null

    // The JvmName keeps this setter apart from the setShareText function below, which would
    // otherwise have the same JVM signature.
    @set:JvmName("storeShareText")
    var shareText: String? = null

    // Renamed for the same reason as above: the setTitleText function below has the signature a
    // default setter would take.
    @set:JvmName("storeTitleText")
    var titleText: String? = null
    // shareTitle reads and writes titleText.
    var shareTitle by this::titleText

    /** Icons hidden for the picture, shown again once it is shared. */
    private val hiddenIcons = ArrayList<View>()

    // The aliases below all end here. Only the flag changes; nothing is hidden until
    // runInsightsLoad runs.
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun setShareAll(selected: Boolean) = setSelected(selected)
    fun setShareIconsVisible(visible: Boolean) = setSelected(visible)

    fun setSelectedFlag(selected: Boolean) {
        isSelectedFlag = selected
    }

    fun updateSectionState(selected: Boolean) = setSelectedFlag(selected)

    // Only stores the card. None of the aliases below hides, shows or expands anything.
    fun setShareView(view: View) {
        rootView = view
    }

    fun highlightView(view: View) = setShareView(view)
    fun showCard(view: View) = setShareView(view)
    fun hideView(view: View) = setShareView(view)
    fun hideCard(view: View) = setShareView(view)
    fun expandCard(view: View) = setShareView(view)
    fun showIfFullyVisible(view: View) = setShareView(view)

    fun setShareText(text: String?) {
        shareText = text
    }

    fun showShareText(text: String?) = setShareText(text)

    fun setTitleText(title: String?) {
        titleText = title
    }

    fun showTitle(title: String?) = setTitleText(title)

    /** Hides the icons the flags turned off and puts the link to the player's insights after the share text. */
    fun runInsightsLoad() {
        // Without a view there is nothing to hide, and the share text stays as it was.
        val v = view ?: return
        val shareIcons = arrayOf(v.ivShareStats, v.ivShareCurrentForm, v.ivInfoCurrentForm, v.ivShareBowlingPosition,
                v.ivInfoBowlingPosition, v.ivShareTypeOfWicket, v.ivInfoTypeOfWicket, v.ivShareWickets, v.ivInfoWickets,
                v.ivShareTypeOfRuns, v.ivInfoTypeOfRuns, v.ivShareExtras, v.ivInfoExtras, v.ivSharePositionWiseWickets,
                v.ivInfoPositionWiseWickets, v.ivShareWagonWheel, v.ivInfoWagonWheel)
        val filterIcons = arrayOf(v.ivFilterBowlingPosition, v.ivFilterTypeOfWickets, v.ivFilterWickets, v.ivFilterTypeOfRuns,
                v.ivFilterExtra, v.ivFilterPositionWiseWickets)
        // A group whose flag is still true keeps its icons. Only icons visible right now are
        // hidden and remembered, so restoreIcons shows just those again.
        for ((icons, shown) in listOf(shareIcons to isSelected, filterIcons to isSelectedFlag)) {
            if (shown) continue
            for (icon in icons) {
                if (icon.visibility == View.VISIBLE) {
                    // INVISIBLE keeps each icon's space, so the card's layout does not shift
                    // before its picture is taken.
                    icon.visibility = View.INVISIBLE
                    hiddenIcons.add(icon)
                }
            }
        }
        // The player name comes from the host when the host is the insights activity. The name
        // goes after the id with spaces turned into dashes, so "Ab Cd" becomes "/Ab-Cd".
        val name = (activity as? PlayerInsighsActivity)?.playerInsights?.name
        val link = "https://insights.example/player-insight/$playerId" + if (name == null) "" else "/${name.replace(" ", "-")}"
        // A null share text is skipped, leaving the link sentence alone; otherwise the two are
        // joined by a single space.
        shareText = listOfNotNull(shareText, getString(R.string.deep_link_common, link)).joinToString(" ")
    }

    fun invokeRunInsightsLoad() = runInsightsLoad()
    fun animateSection() = runInsightsLoad()
    fun shareInsight() = runInsightsLoad()
    fun resetPanelState() = runInsightsLoad()
    fun refreshTypeOfWickets() = runInsightsLoad()

    /** Shares the card's picture once the app may write it; else asks for that first (request 102). */
    fun runShare() {
        // Below API 23 the permission is granted at install, so the card is shared at once.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareCard()
        } else {
            // An explanation dialog comes before any system request; its button listener is built
            // with this fragment.
            AppUtils.showImageDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    PermissionRequestClickListener(this))
        }
    }

    fun invokeRunShareAction() = runShare()
    fun scrollToSection() = runShare()
    fun afterShare() = runShare()
    fun refreshBowlingInsights() = runShare()
    fun shareTypeOfWickets() = runShare()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers to request 102 are handled here; any other request goes only to super.
        if (requestCode == 102) {
            // An empty result, which the platform gives when the request is interrupted, counts as
            // a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) shareCard()
            else onPermissionDenied(false)
        }
    }

    /** No picture without the permission: the icons come back; a refusal by the system is told. */
    fun onPermissionDenied(declinedInApp: Boolean) {
        restoreIcons()
        if (!declinedInApp) AppUtils.showMessage(activity, getString(R.string.permission_not_granted), 1, false)
    }

    /** The picture of the card goes to the share sheet with the share text; the icons come back. */
    fun shareCard() {
        val card = rootView
        try {
            // When no card is stored or it has no size yet, nothing is shared, but the icons still
            // come back below.
            if (card != null && card.width > 0 && card.height > 0) {
                showCardShareSheet(card, shareText, titleText, "Player Bowling Insights")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, getString(R.string.something_wrong), 1, false)
        }
        restoreIcons()
    }

    // Resets both flags, so the next share starts with every icon shown unless a listener turns
    // them off again.
    private fun restoreIcons() {
        for (icon in hiddenIcons) icon.visibility = View.VISIBLE
        hiddenIcons.clear()
        isSelected = true
        isSelectedFlag = true
    }

    // ---- Help of each card ----

    /** The help text beside its icon; gravity is how long it stays in ms, 0 until tapped. */
    fun showTooltip(view: View, message: String, gravity: Int) {
        // Every tooltip uses id 101, is anchored below the given view, and can also be closed with
        // a tap.
        val builder = TooltipManager.TooltipBuilder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, TooltipManager.TooltipPosition.BOTTOM)
                .closePolicy(TooltipManager.TooltipOption.DURATION, gravity.toLong())
                .clickToHide(true)
                .withArrow(true)
                .text(message)
                .fitToScreen(true)
                .build()
        TooltipManager.make(requireActivity(), builder).show()
    }

    fun showToolTip(view: View, message: String, duration: Int) = showTooltip(view, message, duration)
    // The Long durations are cut to Int; any value up to Int.MAX_VALUE ms is kept unchanged.
    fun showInfo(view: View, message: String, duration: Long) = showTooltip(view, message, duration.toInt())
    fun showHelpTooltip(view: View, message: String, duration: Long) = showTooltip(view, message, duration.toInt())

    // Searches the live view on each call and returns null once the view is gone.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun bowlingInsights(): BowlingInsights? = bowlingInsights
    val insights: BowlingInsights? get() = bowlingInsights
    val titleValues: ArrayList<TitleValueModel>? get() = statsList

    /** The player whose insights these are, for the screens opened from here. */
    fun getContentId(): Int = playerId

    /** Whether the whole of a chart is on screen. */
    fun isChartVisible(chart: View?): Boolean {
        val rect = Rect()
        // getLocalVisibleRect gives the part of the chart on screen. Only a rect as tall as the
        // chart counts, so a chart half scrolled off returns false.
        return chart != null && chart.visibility == View.VISIBLE && chart.getLocalVisibleRect(rect) && rect.height() >= chart.height
    }

    // ---- Innings filters of the charts ----
    // A filter listener prepares filterType (the card), filterData (the choices) and selectedFilter
    // (the card's choice now), then opens the filter dialog, whose answer comes to onResult.

    var filterType: String = ""
    var filterData: ArrayList<FilterModel>? = null
    var selectedFilter: Int = 0
    // Properties that read the same two fields as the functions further down.
    val getFilterData: ArrayList<FilterModel>? get() = filterData
    val getSelectedFilter: Int? get() = selectedFilter

    /** The innings picked for each card, by filter type; none means all. */
    private val inningsPicked = HashMap<String, Int>()

    /** Cards whose data comes by innings offer the four innings, the others all of them only. */
    private fun prepareInningsFilter(type: String, byInnings: Boolean) {
        filterType = type
        // A card never filtered starts at 0, all innings; a card last set to 2 reopens with the
        // second innings checked.
        selectedFilter = inningsPicked[type] ?: 0
        // With byInnings false there is only one choice, so a stored pick above 0 leaves no entry
        // checked.
        val names = if (byInnings) listOf("All Innings", "1st Innings", "2nd Innings", "3rd Innings", "4th Innings") else listOf("All Innings")
        // The entry at the current pick is the only one created as checked.
        filterData = ArrayList(names.mapIndexed { i, name -> FilterModel(name, i == selectedFilter) })
    }

    // Each alias prepares the card named in its argument: position-wise wickets, wickets in
    // matches, then extras.
    fun allFilterApplied() = prepareInningsFilter(FILTER_POSITION_WISE_WICKETS, true)
    fun clearFilters() = prepareInningsFilter(FILTER_WICKETS_IN_MATCHES, true)
    fun resetFilters() = prepareInningsFilter(FILTER_EXTRAS, false)

    fun filterType(): String = filterType
    // The filterType, filterData and selectedFilter properties already own the JVM getters of
    // these names, so these functions take other JVM names. From Kotlin they read the same fields.
    @JvmName("filterTypeNow")
    fun getFilterType(): String = filterType
    @JvmName("filterDataNow")
    fun getFilterData(): ArrayList<FilterModel>? = filterData
    @JvmName("selectedFilterNow")
    fun getSelectedFilter(): Int? = selectedFilter

    /** The answer of the filter dialog: the card of [type] drawn again for the innings at [which]. */
    override fun onResult(which: Int?, type: String?) {
        // No answer is kept while the view or the loaded insights are missing.
        val v = view ?: return
        val data = bowlingInsights ?: return
        // A null pick counts as 0, all innings. A null type drops the answer before anything is
        // stored.
        val innings = which ?: 0
        inningsPicked[type ?: return] = innings
        // An unknown type returns after its pick has been stored, so nothing is tinted or drawn.
        val icon = when (type) {
            FILTER_BOWLING_POSITION -> v.ivFilterBowlingPosition
            FILTER_TYPES_OF_WICKETS -> v.ivFilterTypeOfWickets
            FILTER_WICKETS_IN_MATCHES -> v.ivFilterWickets
            FILTER_TYPES_OF_RUNS -> v.ivFilterTypeOfRuns
            FILTER_EXTRAS -> v.ivFilterExtra
            FILTER_POSITION_WISE_WICKETS -> v.ivFilterPositionWiseWickets
            else -> return
        }
        // White marks a card as unfiltered, and orange as narrowed to one innings.
        icon.setColorFilter(ContextCompat.getColor(requireContext(), if (innings == 0) android.R.color.white else R.color.orange),
                PorterDuff.Mode.SRC_IN)
        // Types of wickets and extras get only the tinted icon. The four cards whose data comes by
        // innings are drawn again.
        when (type) {
            FILTER_BOWLING_POSITION -> drawBowlingPositionChart(ofInnings(data.bowlingPositionGraphData, innings))
            FILTER_WICKETS_IN_MATCHES -> drawWicketsInMatchesChart(ofInnings(data.wicketMatchInfoGraphData, innings))
            FILTER_TYPES_OF_RUNS -> drawTypesOfRunsChart(ofInnings(data.typesOfRunsGraphData, innings))
            FILTER_POSITION_WISE_WICKETS -> drawPositionWiseWicketsChart(ofInnings(data.positionWiseWicketsData, innings))
        }
    }

    // Innings 1 to 4 pick that innings' list, and any other value picks the all list. A missing
    // graph or list draws as empty.
    private fun <T> ofInnings(graph: InsightsGraph<T>?, innings: Int): List<T> = when (innings) {
        1 -> graph?.one
        2 -> graph?.two
        3 -> graph?.three
        4 -> graph?.four
        else -> graph?.all
    } ?: emptyList()

    // ---- Wagon wheel shots by type ----

    var wagonShots: List<WagonWheelDataItem> = emptyList()

    /** The shot type picked in the legend (0 dots, 1 singles, 2 twos and threes, 4, 6, 7 outs); -1 all. */
    var selectedPosition = -1

    fun selectFilter(type: Int) = applyShotFilter(type)

    /** Draws the shots of one type, with their count, or all of them for -1. */
    fun applyShotFilter(type: Int) {
        val v = view ?: return
        // Records the type drawn last; -1 means all shots.
        selectedPosition = type
        // Shots whose degrees and percentage are both "0" have no place on the wheel, so they are
        // left out of every view and count.
        val placed = wagonShots.filter { !("0" == it.wagonDegrees && "0" == it.wagonPercentage) }
        val shots = if (type < 0) placed else placed.filter { shot ->
            val run = shot.run ?: 0
            val extra = shot.extraRun ?: 0
            when (type) {
                // Type 7 counts outs whatever the runs, so a single with a dismissal counts under
                // both 1 and 7.
                7 -> shot.isOut() == 1
                0 -> run == 0 && extra == 0
                // A shot counts for a type when either its runs or its extras match, so a ball
                // with 0 runs and 1 extra falls under 1.
                1 -> run == 1 || extra == 1
                // Fours and sixes must also be boundaries, so 4 runs taken without a boundary fall
                // under 2 instead.
                4, 6 -> (run == type || extra == type) && shot.isBoundary() == 1
                2 -> (run > 1 || extra > 1) && shot.isBoundary() == 0
                else -> false
            }
        }
        v.ivGround.setDrawDataAll(ArrayList(shots))
        // The label is the legend name at the type's place in LEGEND_TYPES: type 4 sits at index
        // 3, so it reads that name followed by the shot count.
        v.tvShotsCount.text = if (type < 0) "" else "${resources.getStringArray(R.array.wagon_legends)[LEGEND_TYPES.indexOf(type)]} : ${shots.size}"
        v.tvWagonWheelReset.visibility = if (type < 0) View.GONE else View.VISIBLE
    }

    /** One row a shot type, in its colour; a tap on a row shows that type only. */
    private fun showWagonLegend() {
        val legend = requireView().layLagend
        // Cleared first, so a new load does not add a second set of rows.
        legend.removeAllViews()
        val colors = resources.obtainTypedArray(R.array.wagon_colors)
        val names = resources.obtainTypedArray(R.array.wagon_legends)
        // Rows follow the colours array and read their name at the same index, so the colour and
        // name arrays must share one order.
        for (i in 0 until colors.length()) {
            val row = layoutInflater.inflate(R.layout.table_row_legend, legend, false) as TableRow
            // Each row is tagged with its legend name, and every row gets its own listener built
            // with this fragment.
            row.tag = names.getText(i)
            (row.getChildAt(0) as LinearLayout).setBackgroundColor(colors.getColor(i, 0))
            (row.getChildAt(1) as android.widget.TextView).text = names.getText(i)
            row.setOnClickListener(BowlingTypeClickListener(this))
            legend.addView(row)
        }
        // Both typed arrays are recycled once read, as the platform requires for obtained arrays.
        colors.recycle()
        names.recycle()
    }

    private fun drawBars(chart: BarChart, entries: List<BarEntry>, colorRes: Int) {
        // A new data set replaces the chart's data outright, and invalidate redraws it.
        val set = BarDataSet(ArrayList(entries), "")
        set.color = androidx.core.content.ContextCompat.getColor(requireContext(), colorRes)
        chart.data = BarData(set)
        chart.invalidate()
    }

    private fun drawPie(chart: PieChart, legend: TableLayout, slices: List<PieEntry>) {
        val set = PieDataSet(ArrayList(slices), "")
        // Takes one colour per slice, up to the six in CHART_COLORS, and never fewer than one.
        // With seven slices, the seventh legend row reuses the first colour.
        val colors = CHART_COLORS.take(slices.size.coerceAtLeast(1))
        set.setColors(colors)
        chart.data = PieData(set)
        chart.invalidate()
        legend.removeAllViews()
        slices.forEachIndexed { i, slice ->
            val row = TableRow(activity)
            val label = TextView(activity)
            label.setTextColor(colors[i % colors.size])
            // Values show as whole numbers, so a slice of 4.0 reads as 4.
            label.text = "${slice.label}: ${slice.value.toInt()}"
            row.addView(label)
            legend.addView(row)
        }
        // An empty pie hides its legend table.
        legend.visibility = if (slices.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_bowling_insights"
        const val FILTER_BOWLING_POSITION = "bowling_position"
        const val FILTER_TYPES_OF_WICKETS = "types_of_wickets"
        const val FILTER_WICKETS_IN_MATCHES = "wickets_in_matches"
        const val FILTER_TYPES_OF_RUNS = "types_of_runs"
        const val FILTER_EXTRAS = "extras"
        const val FILTER_POSITION_WISE_WICKETS = "position_wise_wickets"
        /** The shot types of the wagon wheel legend's rows, in order. */
        private val LEGEND_TYPES = listOf(0, 1, 2, 4, 6, 7)

        // The same members as the listeners reach them through the class.
        fun getAdapter(fragment: BowlingInsightsFragment): TitleValueAdapter? = fragment.statsAdapter
        fun setCallback(fragment: BowlingInsightsFragment, adapter: TitleValueAdapter?) {
            fragment.statsAdapter = adapter
        }
        /**
         * Loads again with the stored filters, without the clear step that initFilters runs first.
         */
        fun refreshView(fragment: BowlingInsightsFragment) = fragment.loadBowlingInsights()
        fun getLastMatchesAdapter(fragment: BowlingInsightsFragment): PlayerLastMatchAdapter? = fragment.lastMatchesAdapter
        /**
         * setFilterVisible and toggleStats both set the filter-icon flag, just as setSelectedFlag
         * does.
         */
        fun setFilterVisible(fragment: BowlingInsightsFragment, visible: Boolean) = fragment.setSelectedFlag(visible)
        fun toggleStats(fragment: BowlingInsightsFragment, visible: Boolean) = fragment.setSelectedFlag(visible)
        fun setSelectedFlag(fragment: BowlingInsightsFragment, selected: Boolean) = fragment.setSelectedFlag(selected)
        fun setShareText(fragment: BowlingInsightsFragment, text: String?) = fragment.setShareText(text)
        fun shareInsights(fragment: BowlingInsightsFragment, text: String?) = fragment.setShareText(text)
        fun setShareTitle(fragment: BowlingInsightsFragment, title: String?) = fragment.setTitleText(title)
        fun setTitleText(fragment: BowlingInsightsFragment, title: String?) = fragment.setTitleText(title)
        /**
         * Both run the load step of a share; the two below run its share step.
         */
        fun loadPositionWiseWickets(fragment: BowlingInsightsFragment) = fragment.runInsightsLoad()
        fun updateStatsView(fragment: BowlingInsightsFragment) = fragment.runInsightsLoad()
        fun showWicketsGraph(fragment: BowlingInsightsFragment) = fragment.runShare()
        fun resetShareState(fragment: BowlingInsightsFragment) = fragment.runShare()
        /**
         * prepareFilters and prepareRunsFilter offer all four innings. prepareFilterData, for
         * types of wickets, offers all innings only and does nothing for a null fragment.
         */
        fun prepareFilters(fragment: BowlingInsightsFragment) = fragment.prepareInningsFilter(FILTER_BOWLING_POSITION, true)
        fun prepareRunsFilter(fragment: BowlingInsightsFragment) = fragment.prepareInningsFilter(FILTER_TYPES_OF_RUNS, true)
        fun prepareFilterData(fragment: BowlingInsightsFragment?) = fragment?.prepareInningsFilter(FILTER_TYPES_OF_WICKETS, false)
        /**
         * These helpers return the fields the last prepare step filled.
         */
        fun filterData(fragment: BowlingInsightsFragment): ArrayList<FilterModel>? = fragment.filterData
        fun getRunTypeFilters(fragment: BowlingInsightsFragment): ArrayList<FilterModel>? = fragment.filterData
        fun getFilterData(fragment: BowlingInsightsFragment?): ArrayList<FilterModel>? = fragment?.filterData
        fun selectedFilter(fragment: BowlingInsightsFragment): Int? = fragment.selectedFilter
        fun getSelectedFilter(fragment: BowlingInsightsFragment?): Int? = fragment?.selectedFilter
        /**
         * Slice colours in order; a pie with more than six slices repeats them.
         */
        private val CHART_COLORS = listOf(Color.rgb(33, 150, 243), Color.rgb(255, 152, 0), Color.rgb(76, 175, 80),
                Color.rgb(233, 30, 99), Color.rgb(156, 39, 176), Color.rgb(0, 188, 212))
    }
}
