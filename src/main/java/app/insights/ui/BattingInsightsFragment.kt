/*
 * Shows a player's batting insights as cards of charts: bar charts by batting position, a playing
 * style line chart, three pie charts (dismissal type, runs at dismissal, balls at dismissal), a
 * type-of-runs bar chart and a wagon wheel. initFilters stores the query filters, resets every
 * per-card filter field, hides the charts again and enqueues the insights request, passing this
 * fragment to the callback object. Later selections arrive through the two onResult overloads,
 * keyed by short filter-type strings; each stores its selection in fields and redraws only its own
 * card from the graph lists kept here. Charts start INVISIBLE with tag 1 and are revealed by the
 * scroll listener once fully on screen. Sharing a card hides the card icons, checks storage
 * permission, stacks logo, header, card and link text into one bitmap for a share sheet, then
 * restores the icons.
 */
package app.insights.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.utils.ChartColors
import app.insights.charts.ChartMarkerView
import app.insights.ui.PlayerLastMatchAdapter
import app.insights.ui.BattingShotTypeClickListener
import app.insights.ui.TitleValueAdapter
import app.main.common.utils.AppConstants
import app.ui.common.tooltip.TooltipManager
import app.ui.handlers.AnalyticsHelper
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.ui.handlers.charts.RunsAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R as AppR
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BattingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutBetweenBallsGraph
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.PlayingStyleGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_batting_insights.*

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener, SpanResultListener {
    private lateinit var contentView: View

    // Sent with the insights request through playerId!!, so it must be set before
    // fetchBattingInsights runs; the filter screens receive it as an extra, with 0 when it is
    // null.
    var playerId: Int? = null

    private var filtersEnabled: Boolean? = false

    // Passed as the share text of the image share sheet; it starts empty.
    private var playerName: String = ""

    // Passed to the share sheet under "extra_share_content_name".
    private var iconUrl: String = ""

    var presenter: PlayerLastMatchAdapter? = null

    // Index into battingPositionGroups chosen through filter key "0"; 0 is always the "All
    // Innings" group because populateInningsFilters adds that group first. It also decides whether
    // the batting position filter icon is tinted.
    private var battingPositionIndex: Int? = 0

    // Innings labels built by populateInningsFilters in step with battingPositionGroups, so filter
    // i always describes group i.
    private var battingPositionFilters: ArrayList<FilterModel>? = null

    // Innings labels filled by loadInningsFilters: three entries, or five when the innings type
    // allows 3rd and 4th innings.
    private var filtersSecondary: ArrayList<FilterModel>? = null

    // The batting position group currently drawn; loadPositionCharts sorts this list in place
    // before building bars.
    var battingPositionGraphs: List<PlayingPositionGraph>? = null

    // Created and filled only in populateInningsFilters; updateBattingPositionCharts reads it, so
    // that method must have run first or the lateinit access throws.
    private lateinit var battingPositionGroups: ArrayList<List<PlayingPositionGraph>>

    // Every delivery of the wagon wheel; drawWagonWheelForShot filters it by innings and bowling
    // type on each redraw instead of keeping a filtered copy.
    var wagonWheelData: ArrayList<WagonWheelDataItem>? = null

    private var limitIndex: Int? = -1

    // Per bowling type run breakdowns. buildAllBowlersGraph inserts a summed "All Bowlers" entry
    // at index 0, which is the one drawn first.
    var typeOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null

    // The playing style points currently drawn, taken from
    // battingInsights.playingStyleGraphDataFilter by outTypeIndex.
    var playingStyleGraphs: List<PlayingStyleGraph>? = null

    // Dismissal rows that loadOutTypeChart groups by consecutive dismissId; that method reads
    // element 0, so the list must be non-empty when it runs.
    var outTypeGraphs: List<OutTypeGraph>? = null

    // Run-at-dismissal rows for setupChart. Its last element's runs is taken as the maximum to
    // size the ranges, so the rows are expected in ascending runs.
    var outBetweenGraphs: List<OutBetweenGraph>? = null

    // Ball-at-dismissal rows for drawOutBetweenBallsChart; the last element's balls sizes the
    // ranges, as with outBetweenGraphs.
    var outBetweenGraphs2: List<OutBetweenGraph>? = null

    var titleValues: List<TitleValueModel>? = null

    // Serialises the graph lists into JSON intent extras for the detail screens.
    var gson = Gson()

    // matchFormat through opponentId are the filters sent with the insights request in this order;
    // onResetCharts resends them unchanged and onResetAll replaces all six with null.
    private var matchFormat: String? = null

    private var matchType: String? = null

    private var season: String? = null

    private var inningsType: String? = null

    private var title: String? = null

    // The value "0" makes the filter summary show "All Opponent"; any other value is passed with a
    // null name.
    private var opponentId: String? = null

    // Loaded from assets in setupRecyclerViews. onViewCreated calls that before the styling
    // methods, so axes, legends and pie values get this font rather than null.
    private var typeface: Typeface? = null

    fun updateWagonWheelView() {
        // Missing or empty data: show the empty view, clear the ground drawing, hide the legend,
        // the note and the filter and share icons, and stop before the later code makes the icons
        // visible.
        if (wagonWheelData == null || wagonWheelData!!.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.layEmptyView).visibility = View.VISIBLE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).setDrawDataAll(ArrayList())
            requireView().findViewById<LinearLayout>(R.id.layLagend).visibility = View.GONE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).clearDrawing()
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareWagonWheel).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rtlWagonNote).visibility = View.GONE
            return
        }

        // Becomes true at the first item that has a usable degree or percentage. Example: items
        // ("0","0") then ("45","30"): the first is skipped by the check below, the second ends the
        // scan with the flag set.
        var isOldData = false
        for (i in 0 until wagonWheelData!!.size) {
            val item = wagonWheelData!![i]
            // Items with both values at "0" carry no wagon wheel data
            if (item.wagonDegrees!!.equals("0", ignoreCase = true) &&
                item.wagonPercentage!!.equals("0", ignoreCase = true)
            ) {
                continue
            }
            if (!AppUtils.isEmptyValue(item.wagonDegrees) || !AppUtils.isEmptyValue(item.wagonPercentage)) {
                isOldData = true
                break
            }
        }

        // Data exists but no item can be placed: empty state as above, though the icons are still
        // made visible after this branch.
        if (!isOldData) {
            requireView().findViewById<LinearLayout>(R.id.layEmptyView).visibility = View.VISIBLE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).setDrawDataAll(ArrayList())
            requireView().findViewById<LinearLayout>(R.id.layLagend).visibility = View.GONE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).clearDrawing()
            requireView().findViewById<RelativeLayout>(R.id.rtlWagonNote).visibility = View.GONE
        } else {
            // The wagon wheel is drawn only while the fragment is attached, since every step reads
            // requireView.
            if (isAdded) {
                requireView().findViewById<LinearLayout>(R.id.layEmptyView).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility = View.VISIBLE
                showLegend()

                // Draws every shot at once; -1 means no single shot type is selected.
                drawWagonWheelForShot(-1)

                // After 500 ms the ground is cleared and redrawn. Outside the City Pro flavor it
                // then runs scaleAnimation with these arguments. isAdded is checked again because
                // the fragment may detach during the delay.
                Handler().postDelayed(
                    {
                        if (isAdded) {
                            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).clearDrawing()
                            drawWagonWheelForShot(-1)

                            if (!AppUtils.isFlavorCityPro()) {
                                requireView()
                                    .findViewById<WagonWheelImageView>(R.id.ivGround)
                                    .scaleAnimation(2.2f, 2.2f, 400f, 30f)
                            }
                        }
                    },
                    500,
                )

                // The reset text clears any single-shot selection and redraws all shots for the
                // current innings and bowling type filters.
                requireView()
                    .findViewById<TextView>(R.id.tvWagonWheelReset)
                    .setOnClickListener {
                        if (isAdded) {
                            requireView()
                                .findViewById<WagonWheelImageView>(R.id.ivGround)
                                .clearDrawing()
                            drawWagonWheelForShot(-1)
                        }
                    }
            }
        }

        // Reached for both non-empty outcomes, so the filter and share icons show whenever data
        // exists.
        requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.VISIBLE
        requireView().findViewById<SquaredImageView>(R.id.ivShareWagonWheel).visibility = View.VISIBLE
        requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    // The synthetic view accessors used elsewhere (chartOutType, filter icons and others) resolve
    // against the view inflated here.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_batting_insights, container, false)

    // Needs shareView to be set by shareViewBitmap first. createShareBitmap returns null after
    // restoring the icons if drawing fails, and that null is still handed to the share sheet.
    private fun shareBattingInsights() {
        try {
            val bitmap = createShareBitmap()
            val shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", playerName)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Player Batting Insights")
            bundle.putString("extra_share_content_name", iconUrl)

            shareBottomSheetFragment.arguments = bundle
            // Throws if the fragment has no activity; the catch below then shows the generic error
            // and restores the icons.
            shareBottomSheetFragment.show(
                activity!!.supportFragmentManager,
                shareBottomSheetFragment.tag,
            )
            // The icons are made visible again whether the share sheet opens or an exception is
            // caught. A failure is told to the user.
            setIconsVisibility(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, getString(R.string.something_wrong), 1, false)
            setIconsVisibility(true)
        }
    }

    // Below API 23 storage permission comes with the install, so sharing goes ahead directly. From
    // 23 on, a granted WRITE_EXTERNAL_STORAGE also shares at once; otherwise an explanation dialog
    // is shown whose OK button asks for it with request code 102.
    private fun checkPermissionAndShare() {
        if (Build.VERSION.SDK_INT < 23) {
            shareBattingInsights()
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareBattingInsights()
            } else {
                AppUtils.showImageDialog(
                    activity,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    View.OnClickListener {
                        // The answer is handled in onRequestPermissionsResult
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
                    },
                )
            }
        }
    }

    // Handles only request code 102. It checks the permission again instead of reading
    // grantResults: granted shares the image, refused restores the card icons and shows a message.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareBattingInsights()
            } else {
                setIconsVisibility(true)
                AppUtils.showMessage(
                    activity,
                    getString(R.string.permission_not_granted),
                    1,
                    false,
                )
            }
        }
    }

    // Cancels a pending insights request under the same key that fetchBattingInsights uses for
    // enqueue, so a reply cannot reach the fragment once it is stopped.
    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("get_player_batting_insights")
    }

    // The order matters: setupRecyclerViews loads the typeface that the chart styling below uses.
    // Every styled chart starts INVISIBLE with tag 1 for the scroll listener to reveal. Listeners
    // are attached last, once the charts exist in their final setup.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupPlayingStyleChart()
        stylePieChart(requireView().findViewById<PieChart>(R.id.chartOutType))
        stylePieChart(requireView().findViewById<PieChart>(R.id.chartOutBetween))
        stylePieChart(requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls))

        styleBarChart(requireView().findViewById<BarChart>(R.id.chartTotalRuns))
        styleBarChart(requireView().findViewById<BarChart>(R.id.chartTotalMatches))
        styleBarChart(requireView().findViewById<BarChart>(R.id.chartStrikeRate))
        styleBarChart(requireView().findViewById<BarChart>(R.id.chartTypesOfRuns))

        setupClickListeners()
    }

    // Shows a loading dialog and builds the request from device id, auth token, player id and the
    // six filters. The call is queued under "get_player_batting_insights" so onStop can cancel it;
    // the callback object receives this fragment and the dialog.
    private fun fetchBattingInsights() {
        val loader = AppUtils.showLoadingDialog(activity, true)
        val call =
            NorviRex.apiClient.getPlayerBattingInsight(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                playerId!!,
                matchFormat,
                matchType,
                season,
                inningsType,
                title,
                opponentId,
            )

        ApiCallManager.enqueue("get_player_batting_insights", call, BattingInsightsCallback(this, loader))
    }

    // Appends a deep-link text built from the player id and the host activity's player name, with
    // spaces changed to hyphens ("A B" becomes "A-B"). Each call appends again to the current
    // playerName. Throws if the host is not a PlayerInsighsActivity.
    private fun buildShareText() {
        playerName =
            playerName.plus(
                " ${getString(R.string.deep_link_common,
                    "https://insights.example/player-insight/$playerId/${(activity as PlayerInsighsActivity).playerInsights.name.replace(
                        " ",
                        "-",
                    )}",
                )}",
            )
    }

    private fun setupClickListeners() {
        // btnAction is the empty-state button (showEmptyState sets its text to try_again); it
        // forwards onActionClick(0, 2) only when the host is a PlayerInsighsActivity.
        requireView().findViewById<Button>(R.id.btnAction).setOnClickListener {
            if (activity is PlayerInsighsActivity) (activity as PlayerInsighsActivity).onActionClick(
                0,
                2,
            )
        }

        requireView()
            .findViewById<RecyclerView>(R.id.rvLastMatches)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The next page is requested only under four conditions: the list is scrolled
                    // forward vertically, no load is in progress, the last fully visible item is
                    // the last entry of last_5_matches, and the presenter reports more pages with
                    // a positive nextPage.
                    if (!(activity as PlayerInsighsActivity).presenter.loading && dy > 0) {
                        // The pager reads loading, loadMore and nextPage from the host activity's
                        // presenter and asks that presenter for the next page of the player's
                        // matches.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == lastMatches!!.size - 1 &&
                            (activity as PlayerInsighsActivity).presenter.loadMore &&
                            (activity as PlayerInsighsActivity).presenter.nextPage > 0
                        ) {
                            (activity as PlayerInsighsActivity).presenter.getPlayerMatches(
                                AppUtils.getDeviceId(activity),
                                NorviRex.getInstance().authToken,
                                (activity as PlayerInsighsActivity).playerId,
                            )
                        }
                    }
                }
            })
        // Taps on last-match rows go to a touch listener built with this fragment.
        requireView().findViewById<RecyclerView>(R.id.rvLastMatches).addOnItemTouchListener(BowlingStatsItemClickListener(this))
        // "View all" opens the full current form list through openCurrentFormListScreen.
        requireView().findViewById<TextView>(R.id.tvCurrentFormViewAll).setOnClickListener { openCurrentFormListScreen() }

        // The three batting position charts stay on the same bar. Their entries all use the
        // batting position as x, so one Highlight points to the same position in each. A selection
        // here is passed to the other two, and clearing it clears them.
        val totalRunsChart = requireView().findViewById<BarChart>(R.id.chartTotalRuns)
        totalRunsChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalMatches).highlightValue(
                            h,
                            true,
                        )
                        requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(
                            h,
                            true,
                        )
                    }
                }

                override fun onNothingSelected() {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalMatches).highlightValue(null)
                        requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(null)
                    }
                }
            },
        )

        // Same linking as above, with the matches chart as the source.
        val totalMatchesChart = requireView().findViewById<BarChart>(R.id.chartTotalMatches)
        totalMatchesChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(
                            h,
                            true,
                        )
                        requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(
                            h,
                            true,
                        )
                    }
                }

                override fun onNothingSelected() {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(null)
                        requireView().findViewById<BarChart>(R.id.chartStrikeRate).highlightValue(null)
                    }
                }
            },
        )

        // Same linking again, with the strike rate chart as the source.
        val strikeChart = requireView().findViewById<BarChart>(R.id.chartStrikeRate)
        strikeChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(
                            h,
                            true,
                        )
                        requireView().findViewById<BarChart>(R.id.chartTotalMatches).highlightValue(
                            h,
                            true,
                        )
                    }
                }

                override fun onNothingSelected() {
                    if (isAdded) {
                        requireView().findViewById<BarChart>(R.id.chartTotalRuns).highlightValue(null)
                        requireView().findViewById<BarChart>(R.id.chartTotalMatches).highlightValue(null)
                    }
                }
            },
        )

        val nestedScrollView = requireView().findViewById<NestedScrollView>(R.id.focusAwareView)
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(
            ViewTreeObserver.OnScrollChangedListener {
                if (isAdded) {
                    // The scroll position is read from the view on every change rather than kept
                    // from the previous event.
                    // Charts still hidden (tag 1) appear once scrolled fully into view.
                    for (chart in arrayOf<View>(chartPlayingStyle, chartOutType, chartOutBetween, chartOutBetweenBalls,
                            chartTotalRuns, chartTotalMatches, chartStrikeRate, chartTypesOfRuns)) showIfFullyVisible(chart)
                    val scrollY = requireView().findViewById<NestedScrollView>(R.id.focusAwareView).scrollY.toFloat()
                    // Fades the wagon wheel and match info cards as the page scrolls. Example:
                    // scrollY 650 gives 1 - 0.5 × (150 / 300) = 0.75; 1150 gives 0.5 - 350 / 700 =
                    // 0; from 1500 on the value is 0.3.
                    val alphaValue =
                        when {
                            scrollY < 500f -> 1f
                            scrollY < 800f -> 1 - 0.5f * ((scrollY - 500f) / 300f)
                            scrollY < 1500f -> 0.5f - ((scrollY - 800f) / 700f)
                            else -> 0.3f
                        }

                    // The fade is applied only in the City Pro flavor; other flavors compute the
                    // value and do not use it.
                    if (AppUtils.isFlavorCityPro()) {
                        requireView()
                            .findViewById<View>(R.id.cardWagonWheel)
                            .changeAlpha(alphaValue)

                        requireView()
                            .findViewById<View>(R.id.cardMatchInfo)
                            .changeAlpha(alphaValue)
                    }
                }
            },
        )

        // This button reloads the insights with the current filters and resets every card's own
        // filter.
        requireView().findViewById<Button>(R.id.btnShare).setOnClickListener {
            onResetCharts()
        }

        // Scrolls back to the top before the reload that drops every filter.
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            focusView()
            onResetAll()
        }

        // Shares text, not an image: the current form share text plus up to 17 bars of the total
        // runs chart.
        requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).setOnClickListener {
            AppUtils.shareContent(
                requireActivity(),
                shareCurrentForm(requireView().findViewById<BarChart>(R.id.chartTotalRuns), 17),
            )
        }
        // Each info icon shows a help alert with its card's text; each share icon captures its
        // card as a bitmap through shareViewBitmap.
        requireView().findViewById<SquaredImageView>(R.id.ivInfoCurrentForm).setOnClickListener {
            AppUtils.showAlert(
                requireContext(),
                getString(R.string.help),
                getString(R.string.batting_current_form_help),
            )
        }

        // Playing Style
        requireView().findViewById<SquaredImageView>(R.id.ivSharePlayingStyle).setOnClickListener {
            shareViewBitmap(requireView().findViewById<CardView>(R.id.cardPlayingStyle))
        }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoPlayingStyle).setOnClickListener {
            AppUtils.showAlert(
                requireContext(),
                getString(R.string.help),
                getString(R.string.batting_playing_style_help),
            )
        }
        // Each filter icon opens a detail screen with the card's whole current list as JSON. A
        // null or empty list shows an error alert instead, so the detail screens never receive an
        // empty list from these checks.
        requireView().findViewById<SquaredImageView>(R.id.ivFilterPlayingStyle).setOnClickListener {
            if (playingStyleGraphs != null && playingStyleGraphs!!.isNotEmpty()) {
                startActivity(
                    Intent(activity, PlayingStyleActivity::class.java)
                        .putExtra(AppConstants.PLAYING_STYLE, gson.toJson(playingStyleGraphs)),
                )
            } else {
                AppUtils.showAlert(
                    activity,
                    getString(R.string.error_title),
                    getString(R.string.err_Play_style),
                )
            }
        }

        // Out type
        requireView().findViewById<SquaredImageView>(R.id.ivShareOutType).setOnClickListener {
            shareViewBitmap(requireView().findViewById<CardView>(R.id.cardOutType))
        }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoOutType).setOnClickListener {
            AppUtils.showAlert(
                requireContext(),
                getString(R.string.help),
                getString(R.string.out_type_help),
            )
        }
        requireView().findViewById<SquaredImageView>(R.id.ivFilterOutType).setOnClickListener {
            if (outTypeGraphs != null && outTypeGraphs!!.isNotEmpty()) {
                // The dismissal type screen also gets the player id, sent as 0 when playerId is
                // null.
                startActivity(
                    Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
                        .putExtra("playerId", playerId ?: 0)
                        .putExtra(AppConstants.OUT_TYPE, gson.toJson(outTypeGraphs)),
                )
            } else {
                AppUtils.showAlert(
                    activity,
                    getString(R.string.error_title),
                    getString(R.string.err_out_type),
                )
            }
        }

        // Out between
        requireView().findViewById<SquaredImageView>(R.id.ivShareOutBetween).setOnClickListener {
            shareViewBitmap(requireView().findViewById<CardView>(R.id.cardOutBetween))
        }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoOutBetween).setOnClickListener {
            AppUtils.showAlert(
                requireContext(),
                getString(R.string.help),
                getString(R.string.out_between_help),
            )
        }
        requireView()
            .findViewById<SquaredImageView>(R.id.ivFilterOutBetween)
            .setOnClickListener {
                // One detail activity serves both out-between cards; the "is_from" extra tells it
                // which data it got.
                if (outBetweenGraphs != null && outBetweenGraphs!!.isNotEmpty()) {
                    startActivity(
                        Intent(activity, OutHowActivity::class.java)
                            .putExtra(
                                AppConstants.OUT_BETWEEN,
                                gson.toJson(outBetweenGraphs),
                            )
                            .putExtra("is_from", "out_between"),
                    )
                } else {
                    AppUtils.showAlert(
                        activity,
                        getString(R.string.error_title),
                        getString(R.string.err_out_between),
                    )
                }
            }

        //Out between balls
        requireView().findViewById<SquaredImageView>(R.id.ivShareOutBetweenBalls).setOnClickListener {
            shareViewBitmap(requireView().findViewById<CardView>(R.id.cardOutBetweenBalls))
        }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoOutBetweenBalls).setOnClickListener {
            AppUtils.showAlert(
                requireContext(),
                getString(R.string.help),
                getString(R.string.out_between_balls_help),
            )
        }
        requireView()
            .findViewById<SquaredImageView>(R.id.ivFilterOutBetweenBalls)
            .setOnClickListener {
                if (outBetweenGraphs2 != null && outBetweenGraphs2!!.isNotEmpty()) {
                    startActivity(
                        Intent(activity, OutHowActivity::class.java)
                            .putExtra(
                                AppConstants.OUT_BETWEEN,
                                gson.toJson(outBetweenGraphs2),
                            )
                            .putExtra("is_from", "out_between_balls"),
                    )
                } else {
                    AppUtils.showAlert(
                        activity,
                        getString(R.string.error_title),
                        getString(R.string.err_out_between_balls),
                    )
                }
            }

        // Batting position

        requireView()
            .findViewById<SquaredImageView>(R.id.ivShareBattingPosition)
            .setOnClickListener {
                shareViewBitmap(requireView().findViewById<CardView>(R.id.cardBattingPosition))
            }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoBattingPosition)
            .setOnClickListener {
                AppUtils.showAlert(
                    requireContext(),
                    getString(R.string.help),
                    getString(R.string.batting_pos_help),
                )
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivShareStat)
            .setOnClickListener {
                // Shares only the first visible child of the percent stats wrapper, or the whole
                // wrapper when no child is visible.
                shareViewBitmap(requireView().findViewById<MedalWinningWrapperLayout>(R.id.cardPercentStats).children.find { it.visibility == View.VISIBLE } ?: requireView().findViewById<MedalWinningWrapperLayout>(R.id.cardPercentStats))
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivShareTypeOfRuns)
            .setOnClickListener {
                shareViewBitmap(requireView().findViewById<CardView>(R.id.cardStats))
            }
        requireView()
            .findViewById<SquaredImageView>(R.id.ivInfoTypeOfRuns)
            .setOnClickListener {
                AppUtils.showAlert(
                    requireContext(),
                    getString(R.string.help),
                    getString(R.string.batting_type_of_runs_help),
                )
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivFilterBattingPosition)
            .setOnClickListener {
                if (battingPositionGraphs != null && battingPositionGraphs!!.isNotEmpty()) {
                    startActivity(
                        Intent(activity, PlayingPositionActivity::class.java)
                            .putExtra(AppConstants.PLAYING_POSITION, gson.toJson(battingPositionGraphs)),
                    )
                } else {
                    AppUtils.showAlert(
                        activity,
                        getString(R.string.error_title),
                        getString(R.string.err_Playing_position),
                    )
                }
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns)
            .setOnClickListener {
                // No emptiness check here; a null list is serialised by Gson as the text null, and
                // "is_from" is 0.
                startActivity(
                    Intent(activity, TypeOfRunsActivity::class.java)
                        .putExtra("type_of_runs", gson.toJson(typeOfRunsGraphs))
                        .putExtra("is_from", 0),
                )
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivShareWagonWheel)
            .setOnClickListener { shareViewBitmap(requireView().findViewById<CardView>(R.id.cardWagonWheel)) }
        requireView().findViewById<SquaredImageView>(R.id.ivInfoWagonWheel)
            .setOnClickListener {
                AppUtils.showAlert(
                    requireContext(),
                    getString(R.string.help),
                    getString(R.string.batting_wagon_wheel_help),
                )
            }

        requireView()
            .findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
            .setOnClickListener {
                // Like the others, the wagon wheel screen opens only with data and also receives
                // the player id.
                if (wagonWheelData == null || wagonWheelData!!.isEmpty()) {
                    AppUtils.showAlert(
                        activity,
                        getString(R.string.error_title),
                        getString(R.string.err_wagon_data),
                    )
                } else {
                    startActivity(
                        Intent(activity, PlayerWagonWheelActivityKt::class.java)
                            .putExtra("playerId", playerId ?: 0)
                            .putExtra(AppConstants.WAGON_WHEEL_DATA, gson.toJson(wagonWheelData)),
                    )
                }
            }
    }

    // These setters only store values. initFilters assigns all of them again from its own
    // arguments before fetching.
    fun setPlayerId(playerId: Int) {
        this.playerId = playerId
    }

    fun setMatchFormat(matchFormat: String) {
        this.matchFormat = matchFormat
    }

    fun setMatchType(matchType: String) {
        this.matchType = matchType
    }

    fun setSeason(season: String) {
        this.season = season
    }

    fun setInningsTpe(inningsType: String) {
        this.inningsType = inningsType
    }

    fun setItemTitle(title: String) {
        this.title = title
    }

    fun setOpponentId(opponentId: String) {
        this.opponentId = opponentId
    }

    // Filter-type keys matched ignoring case against onResult: "0" batting position, "2" playing
    // style, "1" type of runs and "5" wagon wheel in the two-argument overload. The five-argument
    // overload uses "3" for out between, "4" for out between balls, "6" for out type and "5" for
    // the wagon wheel.
    val battingPositionFilterKey = "0"

    val filterPlayingStyle = "2"

    val filterOutBetweenBalls = "4"

    val filterWagonWheel = "5"

    val baseTitle = "3"

    val subtitle = "6"

    // Bowling type id filter for the runs-range pie in setupChart; -1 means every bowling type. It
    // is parsed from the five-argument onResult.
    var battingPositionIndex2: Int? = 0

    // Index 0..4 that picks the playing style group (all, one, two, three, four) in
    // updatePlayingStyleGraphs.
    var outTypeIndex: Int? = 0

    // Innings filter for the runs-range pie; 0 means all innings.
    var inningFilter: Int? = 0

    // Innings filter for the balls-range pie; 0 means all innings.
    var inningFilter2: Int? = 0

    // Innings filter for the dismissal type pie; 0 means all innings.
    var lastMatchesIndex: Int? = 0

    // Position in filterModels of the bowling type whose run breakdown is drawn.
    var selectedFilterTypeOfRuns: Int? = 0

    // Innings filter for the wagon wheel; 0 draws every innings.
    var inning: Int = 0

    val filterTypeOfRuns = "1"

    // Lays the statements out in two columns with a span lookup built from the same list. The view
    // passed as emptyView becomes visible together with the list when there is data and is hidden
    // with it when there is none. recyclerView must not be null.
    fun populateTitleGrid(list: List<TitleValueModel>?, recyclerView: RecyclerView?, emptyView: View?, inningCount: Int) {
        val mLayoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView.isNestedScrollingEnabled = false
        if (list != null && list.isNotEmpty()) {
            // The adapter also gets the innings count given by the caller.
            val adapter = InsightsStatementsAdapter(activity!!, list)
            adapter.setLastInningCount(inningCount)
            adapter.setSpanSizeLookup(
                TitleValueSpanSizeLookup(list)
            )

            recyclerView.adapter = adapter
            emptyView!!.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        } else {
            emptyView!!.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    // Builds six bars at x 1..6 for dot balls, 1s, 2s, 3s, 4s and 6s. Each height is the
    // percentage rounded half up, and the entry data is its label: dotBallsPer 33.6 becomes height
    // 34 with "34% Dot Balls". A null percentage throws.
    fun setTypeOfRunsChart(typeOfRuns: BatsmanTypeOfRunsGraph) {
        Logger.d("setTypeOfRunsDataToChart " + typeOfRuns.dotBalls)

        chartTypesOfRuns!!.clear()

        val entries = ArrayList<BarEntry>()
        entries.add(BarEntry(1f, roundValue(typeOfRuns.dotBallsPer!!), roundValue(typeOfRuns.dotBallsPer!!).toInt().toString() + "% Dot Balls"))
        entries.add(BarEntry(2f, roundValue(typeOfRuns.total1sPer!!), roundValue(typeOfRuns.total1sPer!!).toInt().toString() + "% 1s"))
        entries.add(BarEntry(3f, roundValue(typeOfRuns.total2sPer!!), roundValue(typeOfRuns.total2sPer!!).toInt().toString() + "% 2s"))
        entries.add(BarEntry(4f, roundValue(typeOfRuns.total3sPer!!), roundValue(typeOfRuns.total3sPer!!).toInt().toString() + "% 3s"))
        entries.add(BarEntry(5f, roundValue(typeOfRuns.total4sPer!!), roundValue(typeOfRuns.total4sPer!!).toInt().toString() + "% 4s"))
        entries.add(BarEntry(6f, roundValue(typeOfRuns.total6sPer!!), roundValue(typeOfRuns.total6sPer!!).toInt().toString() + "% 6s"))

        val set: BarDataSet?
        set = BarDataSet(entries, "")
        set.setDrawIcons(false)
        // chartColors gives six colours, one per bar in the same order.
        set.setColors(*chartColors())

        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(set)

        val data = BarData(dataSets as List<IBarDataSet>?)
        // Values are not printed on the bars; the labels stored above feed the marker instead.
        data.setDrawValues(false)
        data.setValueTextColor(Color.WHITE)

        chartTypesOfRuns.data = data

        chartTypesOfRuns.invalidate()
        chartTypesOfRuns.animateXY(1500, 1500)
    }

    // One data set in a single colour. The visible x range is pinned between 10 and 10.5 units, so
    // about ten batting positions show at once and more scroll sideways. An empty list clears the
    // chart, which then shows its no-data text.
    fun setBarChartData(entries: ArrayList<BarEntry>, color: Int, barChart: BarChart) {
        if (entries.size > 0) {
            val dataSets: ArrayList<BarDataSet>
            val set: BarDataSet?
            set = BarDataSet(entries, "")
            set.setDrawIcons(false)
            set.setColors(color)

            dataSets = ArrayList()
            dataSets.add(set)


            val data = BarData(dataSets as List<IBarDataSet>?)
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data

            barChart.setVisibleXRangeMaximum(10.5f)
            barChart.setVisibleXRangeMinimum(10.0f)
            barChart.invalidate()
        } else {
            barChart.clear()
        }
    }

    fun initFilters(
        playerId: Int?,
        matchFormat: String?,
        matchType: String?,
        season: String?,
        inningsType: String?,
        title: String?,
        opponentId: String?
    ) {
        this.playerId = playerId
        this.matchFormat = matchFormat
        this.matchType = matchType
        this.season = season
        this.inningsType = inningsType
        this.title = title
        this.opponentId = opponentId

        // The filter summary is refreshed 400 ms later with the new format, type, season, title
        // and innings values. Its state is cleared first and applyFilter is turned off.
        Handler().postDelayed({
            filterSummary.clearStates()
            filterSummary.applyFilter = false
            filterSummary.formatTitle = this.title
            filterSummary.inningsType = this.inningsType
            filterSummary.setFormat(this.matchFormat)
            filterSummary.setMatchType(this.matchType)
            filterSummary.setSeason(this.season)

            if (this.opponentId == "0") {
                filterSummary.setTeamNames(this.opponentId, "All Opponent")
            } else {
                filterSummary.setTeamNames(this.opponentId, null)
            }
        }, 400)
        // These six charts are hidden again with tag 1 so the scroll listener animates them in
        // once the new data arrives. The balls-range pie and type-of-runs chart are not in this
        // list and keep their current state.
        chartPlayingStyle!!.tag = 1
        chartOutType!!.tag = 1
        chartOutBetween!!.tag = 1
        chartTotalRuns!!.tag = 1
        chartTotalMatches!!.tag = 1
        chartStrikeRate!!.tag = 1
        chartPlayingStyle!!.visibility = View.INVISIBLE
        chartOutType!!.visibility = View.INVISIBLE
        chartOutBetween!!.visibility = View.INVISIBLE
        chartTotalRuns!!.visibility = View.INVISIBLE
        chartTotalMatches!!.visibility = View.INVISIBLE
        chartStrikeRate!!.visibility = View.INVISIBLE

        // Every card filter returns to "all": innings fields to 0 and bowling type fields to -1.
        // bowlingTypeFilter2 keeps its value.
        battingPositionIndex = 0
        outTypeIndex = 0
        inningFilter = 0
        battingPositionIndex2 = -1
        inningFilter2 = 0
        bowlingTypeFilter = -1
        lastMatchesIndex = 0
        outTypeValue = -1
        inning = 0
        selectedFilterTypeOfRuns = 0
        // With every index now 0, each filter icon gets the white, unfiltered tint. The icon and
        // field pairs match those in the onResult overloads.
        setFilterIconState(ivFilterBattingPosition, battingPositionIndex)
        setFilterIconState(ivFilterTypeOfRuns, selectedFilterTypeOfRuns)
        setFilterIconState(ivFilterPlayingStyle, outTypeIndex)
        setFilterIconState(ivFilterOutType, lastMatchesIndex)
        setFilterIconState(ivFilterOutBetween, inningFilter)
        setFilterIconState(ivFilterOutBetweenBalls, inningFilter2)
        setFilterIconState(ivFilterWagonWheel, inning)
        // The request goes out last, after all state it will be drawn against has been reset.
        fetchBattingInsights()
    }

    // Bowling type id filter for the dismissal type pie; -1 means all. It stays null until
    // initFilters or onResult sets it, and the filtered branches of loadOutTypeChart use it with
    // !!.
    var outTypeValue: Int? = null

    // Bowling type id filter for the balls-range pie; -1 means all.
    var bowlingTypeFilter: Int? = -1

    // Bowling type id filter for the wagon wheel; -1 means all.
    var bowlingTypeFilter2: Int? = -1

    var typesOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null

    var typeOfRunsFilterTypes: ArrayList<FilterModel>? = null

    // false shows the insights and hides the empty view. true hides the insights and shows the
    // blank-state image, the message and a "try again" action button, with the detail text hidden.
    fun showEmptyState(show: Boolean, message: String?) {
        if (!show) {
            viewEmpty!!.visibility = View.GONE
            lnrInsightData.visibility = View.VISIBLE
        } else {
            lnrInsightData.visibility = View.GONE
            viewEmpty!!.visibility = View.VISIBLE
            ivImage!!.visibility = View.VISIBLE
            ivImage!!.setImageResource(R.drawable.player_stats_blank_state)
            tvTitle!!.text = message
            btnAction.text = getText(R.string.try_again)
            btnAction.visibility = View.VISIBLE
            tvDetail!!.visibility = View.GONE
        }
    }

    // Loads the typeface from assets on every call. The text is centred, so the x given to
    // drawText is the text's middle; color is a colour resource id.
    fun createLabelPaint(color: Int, textSize: Float, typefaceName: String): Paint {
        val typeface = Typeface.createFromAsset(activity!!.assets, typefaceName)
        val paintText = Paint()
        paintText.color = ContextCompat.getColor(activity!!, color)
        paintText.textAlign = Paint.Align.CENTER
        paintText.typeface = typeface
        paintText.textSize = textSize
        return paintText
    }

    override fun onResult(selectedIndex: Int?, filterType: String?) {
        // Batting position: tint the icon, store the group index and redraw the three linked bar
        // charts.
        if (filterType.equals(battingPositionFilterKey, true)) {
            setFilterIconState(ivFilterBattingPosition, selectedIndex)
            battingPositionIndex = selectedIndex

            updateBattingPositionCharts()
        } else if (filterType.equals(filterPlayingStyle, true)) {
            setFilterIconState(ivFilterPlayingStyle, selectedIndex)
            outTypeIndex = selectedIndex

            updatePlayingStyleGraphs()
        } else if (filterType.equals(filterWagonWheel, true)) {
            setFilterIconState(ivFilterWagonWheel, selectedIndex)
            inning = selectedIndex!!
            drawWagonWheelForShot(-1)
        } else if (filterType.equals(filterTypeOfRuns, true)) {
            setFilterIconState(ivFilterTypeOfRuns, selectedIndex)
            selectedFilterTypeOfRuns = selectedIndex
            var i = 0
            // Draws the first graph whose bowlingTypeId matches the selected filter's id, ignoring
            // case. If none matches, the chart keeps its previous data. Throws if either list is
            // null or the index is outside filterModels.
            while (i < typeOfRunsGraphs!!.size) {
                if (filterModels!![selectedFilterTypeOfRuns!!].id.equals(
                        typeOfRunsGraphs!![i].bowlingTypeId,
                        ignoreCase = true
                    )
                ) {
                    setTypeOfRunsChart(typeOfRunsGraphs!![i])

                    break
                }
                i++

            }
        }
    }

    // obj1 is the innings (0 for all) and obj2 the bowling type id as text ("-1" for all), parsed
    // with Integer.parseInt, which throws on non-numeric text. The icon is white only when both
    // are "all". obj3 and obj5 are not read here.
    override fun onResult(obj1: Int?, obj2: String?, obj3: String?, obj4: String?, obj5: SpannableString?) {
        if (obj4.equals(baseTitle, true)) {
            // Runs-range pie: innings into inningFilter, bowling type into battingPositionIndex2,
            // then setupChart.
            setFilterIconState(ivFilterOutBetween, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inningFilter = obj1

            battingPositionIndex2 = Integer.parseInt(obj2)
            setupChart()
        } else if (obj4.equals(filterOutBetweenBalls, true)) {
            setFilterIconState(ivFilterOutBetweenBalls, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inningFilter2 = obj1
            bowlingTypeFilter = Integer.parseInt(obj2)

            drawOutBetweenBallsChart()
        } else if (obj4.equals(subtitle, true)) {
            setFilterIconState(ivFilterOutType, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            lastMatchesIndex = obj1
            outTypeValue = Integer.parseInt(obj2)

            loadOutTypeChart()
        } else if (obj4.equals(filterWagonWheel, true)) {
            setFilterIconState(ivFilterWagonWheel, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inning = obj1!!
            bowlingTypeFilter2 = Integer.parseInt(obj2)
            drawWagonWheelForShot(-1)
        }
    }

    // Index 0 means no filter and tints the icon white; any other value, null included, tints it
    // orange to show a filter is active.
    fun setFilterIconState(imageView: SquaredImageView, index: Int?) {
        if (index == 0) {
            imageView.setColorFilter(ContextCompat.getColor(activity!!, com.norvirex.fcl.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            imageView.setColorFilter(ContextCompat.getColor(activity!!, R.color.orange), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onTooltipClose(event: TooltipManager.FilterOption?, flag: Boolean, otherFlag: Boolean) {
    }

    override fun onDismiss(event: TooltipManager.FilterOption?) {
    }

    // Groups the dismissals into a ducks slice and run-range slices and shows them in the pie chart.
    fun setupChart() {
        // The marker shows an entry's data text ("N times in range") when a slice is tapped.
        val mv = ChartMarkerView(context)
        mv.setChartView(chartOutBetween!!)
        chartOutBetween!!.setMarker(mv)

        val entries = ArrayList<PieEntry>()
        // Range width grows with the largest run value, read from the last row. Example: last runs
        // 120 is above 100 but not 150, so ranges are 15 wide: 1-15, 16-30 and so on.
        var limitAlter = 5 //Only work for ascending and same order saved purposed
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 50) limitAlter = 10
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 100) limitAlter = 15
        if (outBetweenGraphs!![outBetweenGraphs!!.size - 1].runs > 150) limitAlter = 20

        val outBetweenGraphsData: MutableList<OutBetweenGraph> = mutableListOf()
        var graph = OutBetweenGraph()
        var totalOuts = 0
        graph.outCount = 0
        graph.gap = "Ducks"
        // Zero-run rows are summed into the "Ducks" slice. The scan stops at the first row with
        // runs, so ducks are expected at the head of the list.
        for (i in 0 until outBetweenGraphs!!.size) {
            if (outBetweenGraphs!![i].runs == 0) {
                // Filter rule, shared with the range loop below: innings 0 with type -1 counts
                // every row; innings and type both above 0 need both to match; type above 0 alone
                // needs the type to match; otherwise rows of the chosen innings count, or all rows
                // when innings is 0.
                if (inningFilter != null && inningFilter == 0 && battingPositionIndex2 != null
                        && battingPositionIndex2 == -1) { // All innings All batting position
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                } else if (inningFilter!! > 0 && battingPositionIndex2!! > 0) {
                    if (outBetweenGraphs!![i].inning == inningFilter &&
                            outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex2!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (battingPositionIndex2!! > 0) {
                    if (outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex2!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (outBetweenGraphs!![i].inning == inningFilter || inningFilter?:-1 == 0) {
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                }
            } else {
                break
            }
        }
        // A ducks slice is added only when it counted at least one dismissal.
        if (graph.outCount > 0)
            outBetweenGraphsData.add(graph)

        graph = OutBetweenGraph()
        graph.outCount = 0
        // Ranges start at 1, so zero-run rows never fall into a range and are counted only as
        // ducks.
        var innRangeStart = 1
        var innRangeEnd = 1 * limitAlter
        for (i in 0 until outBetweenGraphs!!.size) {
            // A row beyond the current range closes that range if it counted anything, then the
            // range jumps forward. Example with width 5 and runs 3, 4, 12: 3 and 4 fill 1-5; at 12
            // "1-5 Runs" is stored and the range moves through 6-10 to 11-15. Empty ranges produce
            // no slice.
            if (outBetweenGraphs!![i].runs > innRangeEnd) {

                //add old entries
                if (graph.outCount > 0) {
                    graph.gap = "$innRangeStart-$innRangeEnd Runs"
                    outBetweenGraphsData.add(graph)
                    graph = OutBetweenGraph()
                    graph.outCount = 0
                }

                // Move to the range that holds this run value
                while (outBetweenGraphs!![i].runs > innRangeEnd) {
                    innRangeStart = innRangeEnd + 1
                    innRangeEnd += 1 * limitAlter
                }
            }
            val run: Int = outBetweenGraphs!![i].runs
            if (innRangeStart <= run && innRangeEnd >= run) {
                if (inningFilter!=null && inningFilter==0 && battingPositionIndex2!=null && battingPositionIndex2==-1) { // All innings All batting position
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                } else if (inningFilter!! > 0 && battingPositionIndex2!! > 0) {
                    if (outBetweenGraphs!![i].inning == inningFilter &&
                            outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex2!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (battingPositionIndex2!! > 0) {
                    if (outBetweenGraphs!![i].bowlingTypeId.toString().equals(battingPositionIndex2!!.toString(), ignoreCase = true)) {
                        graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                    }
                } else if (outBetweenGraphs!![i].inning == inningFilter || inningFilter?: -1 ==0) {
                    graph.outCount = graph.outCount!! + outBetweenGraphs!![i].outCount!!
                }

            }
        }
        // The last open range is flushed, labelled with its bounds, for example "11-15 Runs".
        if (graph.outCount > 0) {
            graph.gap = "$innRangeStart-$innRangeEnd Runs"
            outBetweenGraphsData.add(graph)
            graph = OutBetweenGraph()
            graph.outCount = 0
        }

        // Each slice carries its label and a tooltip text such as "3 times in 1-5 Runs"; totalOuts
        // adds up the slice counts.
        for (i in outBetweenGraphsData.indices) {
            totalOuts += outBetweenGraphsData[i].outCount
            entries.add(
                    PieEntry(
                            outBetweenGraphsData[i].outCount!!.toFloat(),
                            outBetweenGraphsData[i].gap,
                            """${outBetweenGraphsData[i].outCount} times in ${outBetweenGraphsData[i].gap}"""
                    )
            )
        }


        tvOutBetweenTotalOuts.text = " $totalOuts"
        // stylePieChart turns on percent values, so each slice shows its share of totalOuts,
        // formatted with no decimals.
        if (entries.size > 0) {
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 0f
            dataSet.setDrawIcons(false)
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 2f
            dataSet.setColors(*ChartColors.getColors(activity))
            val data = PieData(dataSet)
            val format = DecimalFormat("###,###,##0")
            data.setValueFormatter(PercentFormatter(format))
            data.setValueTextSize(12f)
            data.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            data.setValueTypeface(typeface)
            chartOutBetween!!.setData(data)
            chartOutBetween!!.highlightValues(null)
            chartOutBetween!!.invalidate()

            // The built-in legend is disabled; populateLegend copies its colours and labels into
            // the table below the chart.
            populateLegend(chartOutBetweenLegend, chartOutBetween)
            lnrOutBetweenNote.visibility = View.VISIBLE
        } else {
            lnrOutBetweenNote.visibility = View.GONE
            chartOutBetweenLegend.removeAllViews()
            chartOutBetween!!.clear()
        }
    }

    // Always lists All, 1st and 2nd innings. 3rd and 4th are added only when inningsType is empty
    // or contains "2"; for example "1" gives three entries.
    fun loadInningsFilters() {
        if (filtersSecondary == null) {
            filtersSecondary = ArrayList()
        }
        if (filtersSecondary != null) {
            filtersSecondary!!.clear()
            filtersSecondary!!.add(FilterModel("All Innings", true))
            filtersSecondary!!.add(FilterModel("1st Innings", false))
            filtersSecondary!!.add(FilterModel("2nd Innings", false))
            if (!AppUtils.isEmpty(inningsType) && !inningsType!!.contains("2")) {
                return
            }
            filtersSecondary!!.add(FilterModel("3rd Innings", false))
            filtersSecondary!!.add(FilterModel("4th Innings", false))
        }
    }

    @SuppressLint("StringFormatMatches")
    fun loadOutTypeChart() {
        // The marker shows entry texts such as "4 times Bowled".
        var mv = ChartMarkerView(activity)
        mv.setChartView(chartOutType)
        chartOutType!!.marker=mv
        val c = ArrayList<OutTypeGraph>()
        // The running group starts from row 0 with a count of zero, which is why outTypeGraphs
        // must be non-empty.
        var o = OutTypeGraph(
                outTypeGraphs!![0].inning,
                outTypeGraphs!![0].dismissId,
                outTypeGraphs!![0].dismissType!!,
                0,
                outTypeGraphs!![0].bowlingTypeId!!,
                outTypeGraphs!![0].bowlingTypeName!!
        )

        // Rows are grouped by runs of equal dismissId. Example, unfiltered: (id 1, 2), (1, 3), (2,
        // 1) gives slices of 5 and 1. The same id appearing again later after a different id
        // starts a separate slice.
        outTypeGraphs!!.forEachIndexed { index, _ ->

            if (outTypeGraphs!![index].dismissId!= o.dismissId) {

                // A group with no counted dismissals after filtering is dropped rather than drawn
                // as an empty slice.
                if (o.totalCount > 0) {
                    c.add(o)
                }

                //new out entry found
                o = OutTypeGraph(
                        outTypeGraphs!![index].inning,
                        outTypeGraphs!![index].dismissId,
                        outTypeGraphs!![index].dismissType!!,
                        0,
                        outTypeGraphs!![index].bowlingTypeId!!,
                        outTypeGraphs!![index].bowlingTypeName!!
                )
            }

            if (outTypeGraphs!![index].dismissId == o.dismissId) {

                if (lastMatchesIndex == 0 && outTypeValue == -1) {
                    // no filter: count every dismissal
                    o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    return@forEachIndexed
                }

                if (lastMatchesIndex!! > 0 && outTypeValue!! > 0) {
                    // selected inning and selected bowling type

                    if (outTypeGraphs!![index].inning == lastMatchesIndex && outTypeGraphs!![index].bowlingTypeId.toString().equals(outTypeValue!!.toString(), true))
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    return@forEachIndexed
                }

                if (outTypeValue!! > 0) {
                    // selected bowling type only

                    if (outTypeGraphs!![index].bowlingTypeId.toString().equals(outTypeValue!!.toString(), true))
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                } else {
                    // selected inning, or all innings

                    if ((outTypeGraphs!![index].inning == lastMatchesIndex) || lastMatchesIndex == 0) {
                        o.totalCount = o.totalCount + outTypeGraphs!![index].totalCount
                    }
                }
            }

        }


        // The last group is flushed after the loop.
        if (o.totalCount > 0) {
            c.add(o)
            o = OutTypeGraph()
            o.totalCount = 0
        }

        val entries = ArrayList<PieEntry>()
        var totalOutCount = 0
        for ((index) in c.withIndex()) {
            totalOutCount += c[index].totalCount
            entries.add(PieEntry(c[index].totalCount.toFloat(), c[index].dismissType,c[index].totalCount.toString() + " times "+c[index].dismissType))
        }
        // The total shown beside the chart is the sum of the drawn slices, so it reflects the
        // current filter.
        tvOutTypeTotalOuts.text = " " + totalOutCount.toString()
        if (entries.size > 0) {
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 0f
            dataSet.setDrawIcons(false)
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 2f
            dataSet.setColors(*ChartColors.getColors(activity))
            val d = PieData(dataSet)
            val dfTotal = DecimalFormat("###,###,##0")
            d.setValueFormatter(PercentFormatter(dfTotal))
            d.setValueTextSize(12f)
            d.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            d.setValueTypeface(typeface)
            // Same pie setup as the runs-range chart: percent values with no decimals, legend
            // copied into the table.
            chartOutType!!.setData(d)
            chartOutType!!.highlightValues(null)
            chartOutType!!.invalidate()
            populateLegend(chartOutTypeLegend, chartOutType)
            lnrOutTypeNote.visibility = View.VISIBLE


        } else {
            lnrOutTypeNote.visibility = View.VISIBLE
            chartOutTypeLegend.removeAllViews()
            chartOutType.clear()
        }
    }

    // Builds bars for runs, innings and strike rate with x = batting position. Sharing that x is
    // what keeps the three linked highlights on the same bar. Entry data holds the marker text,
    // such as "Runs : 120,  Avg. : 30.0".
    fun loadPositionCharts() {


        var totalRunsMarkerView = ChartMarkerView(context)
        totalRunsMarkerView.setChartView(chartTotalRuns)
        chartTotalRuns!!.marker=totalRunsMarkerView

        var totalMatchesMarkerView = ChartMarkerView(context)
        totalMatchesMarkerView.setChartView(chartTotalMatches)
        chartTotalMatches!!.marker=totalMatchesMarkerView

        var strikeRateMarkerView = ChartMarkerView(context)
        strikeRateMarkerView.setChartView(chartStrikeRate)
        chartStrikeRate!!.marker=strikeRateMarkerView



        // Sorted in place by the element type's own ordering before the bars are built.
        Collections.sort(battingPositionGraphs!!)

        val entriesRuns = ArrayList<BarEntry>()
        val entriesInnings = ArrayList<BarEntry>()
        val entriesSr = ArrayList<BarEntry>()

        battingPositionGraphs!!.forEachIndexed { index, _ ->
            entriesRuns.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].runs!!.toFloat(),"Runs : "+battingPositionGraphs!![index].runs!!+",  Avg. : "+battingPositionGraphs!![index].avg!!))
            entriesInnings.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].totalMatch!!.toFloat(),"Innings : "+battingPositionGraphs!![index].totalMatch!!))
            entriesSr.add(BarEntry(battingPositionGraphs!![index].position.toFloat(), battingPositionGraphs!![index].sr.toFloat(),"Strike Rate : "+battingPositionGraphs!![index].sr))
        }
        // Each chart gets its own colour resource: color_1 for runs, color_2 for innings, color_3
        // for strike rate.
        var color: Int = ContextCompat.getColor(activity!!, R.color.color_1)
        setBarChartData(entriesRuns, color, chartTotalRuns)
        color = ContextCompat.getColor(activity!!, R.color.color_2)
        setBarChartData(entriesInnings, color, chartTotalMatches)
        color = ContextCompat.getColor(activity!!, R.color.color_3)
        setBarChartData(entriesSr, color, chartStrikeRate)
    }

    private lateinit var suggestedBowlingOrder: String

    // Plots cruns against ball, one point per row, each with a dot icon and marker text of both
    // values rounded, such as "45(30)". A null or empty list clears the chart and returns after
    // the marker is set.
    fun setupChart2() {
        val marker = ChartMarkerView(context)

        marker.chartView=chartPlayingStyle
        chartPlayingStyle!!.marker = marker

        if (playingStyleGraphs == null || playingStyleGraphs!!.isEmpty())
        {
            chartPlayingStyle.clear()
            return
        }

        val entries = ArrayList<Entry>()

        for (i in playingStyleGraphs!!.indices)
        {
            val entry = Entry(playingStyleGraphs!![i].ball.toFloat(),
                playingStyleGraphs!![i].cruns.toFloat(),
                "${playingStyleGraphs!![i].cruns}(${playingStyleGraphs!![i].ball})")
            entry.icon = resources.getDrawable(R.drawable.chart_dots)

            entries.add(Entry(playingStyleGraphs!![i].ball.toFloat(), playingStyleGraphs!![i].cruns.toFloat(), resources.getDrawable(R.drawable.chart_dots), "${Math.round(playingStyleGraphs!![i].cruns)}(${Math.round(playingStyleGraphs!![i].ball)})"))

        }

        // An existing data set has its values replaced and the chart is notified, which keeps the
        // set's styling. Otherwise a new set is built with createLineDataSet.
        if (chartPlayingStyle!!.data != null && chartPlayingStyle!!.data.dataSetCount > 0) {
            val dataset = chartPlayingStyle!!.data.getDataSetByIndex(0) as LineDataSet
            dataset.values = entries
            (chartPlayingStyle!!.data as LineData).notifyDataChanged()
            chartPlayingStyle!!.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = createLineDataSet(entries, "", Color.parseColor("#d68A0E"))

            val barDataSets = ArrayList<ILineDataSet>()
            barDataSets.add(set1)
            val lineData = LineData(barDataSets)
            chartPlayingStyle!!.data = lineData
            chartPlayingStyle!!.invalidate()
        }

        chartPlayingStyle!!.data.isHighlightEnabled = true
        // Animates both axes for 3000 ms on every redraw, including filter changes.
        chartPlayingStyle!!.animateXY(3000,3000)
    }

    // Read by updatePlayingStyleGraphs, populateInningsFilters and shareCurrentForm; reading it
    // before assignment throws UninitializedPropertyAccessException.
    lateinit var battingInsights: BattingInsights

    // The loaded last matches; the pager compares the last fully visible row with this list's last
    // index.
    var lastMatches: List<LastMatch>? = null

    var playingStyleIndex: Int? = 0

    var typeOfRunsIndex: Int? = 0

    // The anchor of the open tooltip when it is a SquaredImageView. It turns green in
    // showHelpIcon, then gray and null again in onTooltipHidden.
    var helpIcon: SquaredImageView? = null

    var callback: TitleValueAdapter? = null

    val filterBatting: String = ""

    // Shows the batting position charts for the selected group, or clears them when it has no data
    fun updateBattingPositionCharts() {
        // An index outside the groups throws; populateInningsFilters decides which indices exist.
        battingPositionGraphs = battingPositionGroups!![battingPositionIndex!!]
        // With data the axis titles are shown and the bars drawn and animated for 2000 ms. Without
        // data all three charts are cleared and the titles hidden, the x title staying in the
        // layout as INVISIBLE.
        if (battingPositionGraphs != null && !battingPositionGraphs!!.isEmpty()) {
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionRuns)!!.visibility = View.VISIBLE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionMatches)!!.visibility = View.VISIBLE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionStrikeRate)!!.visibility = View.VISIBLE
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvBattingPositionXAxis)!!.visibility = View.VISIBLE
            loadPositionCharts()
            view?.findViewById<BarChart>(AppR.id.chartTotalMatches)!!.animateXY(2000, 2000)
            view?.findViewById<BarChart>(AppR.id.chartTotalRuns)!!.animateXY(2000, 2000)
            view?.findViewById<BarChart>(AppR.id.chartStrikeRate)!!.animateXY(2000, 2000)
        } else {
            view?.findViewById<BarChart>(AppR.id.chartTotalRuns)!!.clear()
            view?.findViewById<BarChart>(AppR.id.chartTotalMatches)!!.clear()
            view?.findViewById<BarChart>(AppR.id.chartStrikeRate)!!.clear()
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionRuns)!!.visibility = View.GONE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionMatches)!!.visibility = View.GONE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionStrikeRate)!!.visibility = View.GONE
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvBattingPositionXAxis)!!.visibility = View.INVISIBLE
        }
    }

    // Picks the playing style graphs for the selected filter and redraws the chart
    fun updatePlayingStyleGraphs() {
        // An index outside 0..4 leaves the previous list in place before the redraw.
        when (outTypeIndex) {
            0 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.all
            1 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.one
            2 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.two
            3 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.three
            4 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.four
        }
        setupChart2()
    }

    override fun showHelpIcon(filterOption: TooltipManager.FilterOption?) {
        helpIcon?.setImageResource(R.drawable.ic_help_green_18)
    }

    // Labels the shot types that drawWagonWheelForShot understands; 3, 5 and unknown ids give an
    // empty label.
    fun getShotLabel(typeId: Int): String {
        return when(typeId) {
            0 -> getString(R.string.zeores)
            1 -> getString(R.string.singles)
            2 -> getString(R.string._2s)
            4 -> getString(R.string.fours_label)
            6 -> getString(R.string.sixes)
            7 -> getString(R.string.outs)
            else -> ""
        }
    }

    // First narrows wagonWheelData by innings and bowling type, then either draws all of it
    // (typeId below 0) or only one shot type with a count line under the ground.
    fun drawWagonWheelForShot(typeId: Int) {
        if (!isAdded)
            return

        // filter out the data
        var runData: ArrayList<WagonWheelDataItem>? = arrayListOf()

        // With no filter the full list itself is used, not a copy.
        if (inning == 0 && bowlingTypeFilter2 == -1) {
            runData = wagonWheelData
        } else {
            for (i in 0 until wagonWheelData!!.size) {
                val item = wagonWheelData!![i]
                if ((inning == 0 && bowlingTypeFilter2 == -1)) {
                    runData!!.add(item)
                } else if (inning > 0 && bowlingTypeFilter2!! > 0) {
                    val inningValue = wagonWheelData!![i].inning
                    if (inningValue == null || inningValue != inning) {
                        continue
                    }
                    val bowlingType = wagonWheelData!![i].bowlingTypeId.toString()
                    if (bowlingType.equals("$bowlingTypeFilter2", true)) {
                        runData?.add(item)
                    }
                } else if (bowlingTypeFilter2!! > 0) {
                    val bowlingType = wagonWheelData!![i].bowlingTypeId.toString()
                    if (bowlingType.equals("$bowlingTypeFilter2", true)) {
                        runData?.add(item)
                    }
                } else {
                    val inningValue = wagonWheelData!![i].inning
                    if ((inningValue != null && inningValue == inning) || inning == 0) {
                        runData!!.add(item)
                    }
                }
            }
        }
        if (typeId >=0) {
            // show shots as selected
            val filteredItems = ArrayList<WagonWheelDataItem>()
            // Items at "0"/"0" or with both values empty have no position on the ground and are
            // left out of shot selections.
            for (item in runData!!) {
                if (item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true)) {
                    continue
                }
                if(AppUtils.isEmptyString(item.wagonDegrees) && AppUtils.isEmptyString(item.wagonPercentage)) {
                    continue
                }
                // 7 selects outs, 0 balls with no runs and no extras, 1 singles including one
                // extra run, 4 and 6 boundaries only. 2 selects any ball worth more than one run
                // that is not a boundary, so a run 4 with isBoundary 0 counts as 2s.
                if (typeId == 7 && item.isOut() == 1) {
                    filteredItems.add(item)

                } else if (typeId == 0 && item.run == 0 && item.extraRun == 0) {
                    filteredItems.add(item)
                } else if (typeId == 1 && (item.run ==1  || item.extraRun == 1)) {
                    filteredItems.add(item)
                } else if (typeId == 4 && ((item.run ==4  || item.extraRun == 4)  && item.isBoundary() == 1)) {
                    filteredItems.add(item)
                } else if (typeId == 6 && ((item.run ==6  || item.extraRun == 6) && item.isBoundary() == 1)) {
                    filteredItems.add(item)
                }
                else if (typeId == 2 && ((item.run!! > 1  || item.extraRun!! > 1) && item.isBoundary() == 0)) {
                    filteredItems.add(item)
                }
            }

            // Shows the reset note, underlined, and a count line such as "Sixes : 3".
            view?.findViewById<WagonWheelImageView>(AppR.id.ivGround)!!.setDrawDataAll(filteredItems)
            view?.findViewById<RelativeLayout>(AppR.id.rtlWagonNote)!!.visibility = View.VISIBLE
            val tvWagonWheelReset = view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvWagonWheelReset)!!
            tvWagonWheelReset.setPaintFlags(tvWagonWheelReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvShotsCount)!!.text = "${getShotLabel(typeId)} : ${filteredItems.size}"
        }
        else {
            // Drawing all shots hides the note and clears the count text.
            view?.findViewById<WagonWheelImageView>(AppR.id.ivGround)!!.setDrawDataAll(runData!!)
            view?.findViewById<RelativeLayout>(AppR.id.rtlWagonNote)!!.visibility = View.GONE
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvShotsCount)!!.text = ""
        }
    }

    fun roundValue(value: Float): Float {
        // Rounds half up to a whole number: 33.5 gives 34 and 33.49 gives 33.
        return BigDecimal(value.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    /**
     * Shows or hides the info, share and filter icons of the insight cards.
     */
    private fun setIconsVisibility(visibility: Boolean) {
        // Called with false before a card is captured so the icons do not appear in the image.
        // Every way out of a share restores them: after the sheet opens, on an exception, on a
        // refused permission, and when the bitmap fails.
        if (visibility) {
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoCurrentForm).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareCurrentForm).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoPlayingStyle).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivSharePlayingStyle).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterPlayingStyle).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutType).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutType).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutType).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutBetween).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutBetween).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutBetween).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutBetweenBalls).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutBetweenBalls).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutBetweenBalls).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoBattingPosition).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareBattingPosition).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterBattingPosition).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoTypeOfRuns).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareTypeOfRuns).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterTypeOfRuns).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareStat).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterWagonWheel).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareWagonWheel).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoCurrentForm).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareCurrentForm).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoPlayingStyle).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivSharePlayingStyle).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterPlayingStyle).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutType).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutType).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutType).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutBetween).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutBetween).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutBetween).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoOutBetweenBalls).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareOutBetweenBalls).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterOutBetweenBalls).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoBattingPosition).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareBattingPosition).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterBattingPosition).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivInfoTypeOfRuns).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareTypeOfRuns).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterTypeOfRuns).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareStat).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivFilterWagonWheel).visibility =
                View.GONE
            requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivShareWagonWheel).visibility =
                View.GONE
        }
    }

    /**
     * Reveals a view still waiting to be shown (tag 1) once it is fully on screen.
     */
    private fun showIfFullyVisible(view: View?): Boolean {
        if (view == null) return false
        val scrollBounds = Rect()
        // getLocalVisibleRect is false when the view is wholly off screen. INVISIBLE views keep
        // their size, so the visible part can still be measured.
        if (view.getLocalVisibleRect(scrollBounds) && view.tag != null && view.tag as Int == 1) {
            // The whole height of the view is within the visible window
            if (scrollBounds.height() >= view.height) {
                view.tag = 0
                view.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    fun showTooltip(view: View, msg: String, duration: Long) {

        // Only a SquaredImageView anchor is remembered, so only such icons switch between green
        // and gray help images.
        if (view is SquaredImageView)
            helpIcon = view

        val hostActivity = activity!!
        // Tooltip id 101, anchored below the view, closed by a tap and shown for the given
        // duration. This fragment is its listener, so hiding it resets the icon.
        val builder = TooltipManager.TooltipBuilder(101)
        builder.setStyle(R.style.ToolTipLayout)
        builder.anchor(view, TooltipManager.TooltipPosition.BOTTOM)
        builder.option(
            TooltipManager.TooltipOption.DURATION,
            duration
        )
        builder.clickToHide(true)
        builder.text(msg)
        builder.fadeIn(false)
        builder.listener(this)
        builder.withArrow(true)
        builder.typeface(typeface)

        builder.build()

        val tooltipView =
            TooltipManager.create(hostActivity, builder)
        tooltipView.show()

    }

    override fun onTooltipHidden(filterOption: TooltipManager.FilterOption?) {
        // Turns the remembered icon gray, if any, and forgets it.
        helpIcon.let {
            it?.setImageResource(R.drawable.help_gray_18)
            helpIcon = null
        }

    }

    /**
     * Style chart.
     *
     * @param chart the bar chart
     */
    private fun styleBarChart(chart: BarChart?) {
        // No chart desc and grid
        chart!!.setDrawGridBackground(false)
        // No description, borders, zoom or double-tap zoom. A tap highlights a whole bar, which
        // triggers the marker and the linked highlights.
        chart.description.isEnabled = false


        // Disable/Enable tools
        chart.setDrawBorders(false)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setHighlightFullBarEnabled(true)
        chart.setDrawMarkers(true)
        chart.setHighlightPerTapEnabled(true)
        chart.setTouchEnabled(true)

        // styling
        styleXAxis(chart.xAxis)
        styleYAxis(chart.axisLeft)
        // Only the left axis and no legend: one colour per chart needs no key.
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.extraBottomOffset = 5f

        // Hidden until scrolled fully into view
        chart.tag = 1
        chart.visibility = View.INVISIBLE

        applyChartTextStyle(chart)
    }

    fun applyChartTextStyle(chart: Chart<*>) {
        // PAINT_INFO is the chart's no-data text, shown after clear(); it gets 16 dp text, gray
        // colour and the screen typeface.
        chart.getPaint(Chart.PAINT_INFO).apply {
            textSize = dpToPx(16f)
            color = context!!.resources.getColor(R.color.gray_sub_title)
            typeface = this@BattingInsightsFragment.typeface
        }
    }

    fun dpToPx(dp: Float): Float {
        // Converts with the display density: 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    /**
     * Style y axis.
     *
     * @param axis the axis
     */
    private fun styleYAxis(axis: YAxis) {
        axis.typeface = typeface
        // Up to 8 labels, not forced. Granularity 1 and a minimum of 0 keep whole-number labels
        // from zero upward, with 15 percent of headroom above the tallest value.
        axis.setLabelCount(8, false)
        axis.textSize = 12f
        axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axis.spaceTop = 15f
        axis.gridColor = context!!.resources.getColor(R.color.dark_gray)// set color of grid lines
        axis.setDrawGridLines(true)
        axis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        axis.axisMinimum = 0f // start at zero
        axis.granularity = 1f
        axis.axisLineColor = context!!.resources.getColor(R.color.dark_gray)
        axis.setDrawAxisLine(true)

    }

    /**
     * Style x axis.
     *
     * @param xAxis the x axis
     */
    private fun styleXAxis(xAxis: XAxis) {
        xAxis.typeface = typeface
        xAxis.textSize = 12f
        // Granularity 1 gives one label per whole x value, matching batting positions, bar slots
        // 1..6 and balls.
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        xAxis.axisLineColor = context!!.resources.getColor(R.color.dark_gray)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)

    }

    private fun stylePieChart(pieChart: PieChart?) {
        pieChart!!.description.isEnabled = false
        pieChart.setDrawHoleEnabled(false)
        pieChart.rotationAngle = 0f
        pieChart.setHighlightPerTapEnabled(true)
        // Percent values make each slice show its share of the total instead of its count.
        pieChart.setUsePercentValues(true)
        val l = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.textColor = context!!.resources.getColor(com.norvirex.fcl.R.color.white)
        l.typeface = typeface
        l.textSize = 14f
        l.setDrawInside(false)
        // The built-in legend is turned off; populateLegend rebuilds it as table rows from this
        // same legend object.
        l.isEnabled = false
        pieChart.setEntryLabelColor(context!!.resources.getColor(R.color.pie_text))
        pieChart.setEntryLabelTypeface(typeface)
        pieChart.setEntryLabelTextSize(12f)
        pieChart.isRotationEnabled = false
        // Slice labels are not drawn on the chart; names appear only in the table legend and the
        // marker.
        pieChart.setDrawEntryLabels(false)

        // Hidden until scrolled fully into view
        pieChart.tag = 1
        pieChart.visibility = View.INVISIBLE


        applyChartTextStyle(pieChart)
    }

    fun populateLegend(legendTable: TableLayout?, pieChart: PieChart) {
        val legend: Legend = pieChart.legend
        // The table is cleared first, so redraws replace the rows instead of adding to them.
        legendTable!!.removeAllViews()
        legendTable.visibility = View.VISIBLE
        val colors = legend.colors
        for (i in 0 until legend.colors.size - 1) {
            val row: TableRow =
                layoutInflater.inflate(R.layout.table_row_legend, legendTable, false) as TableRow
            legendTable.addView(row)
            // Each row's first child is the colour tile and its second the label, as in the
            // table_row_legend layout.
            val colorTile: LinearLayout = row.getChildAt(0) as LinearLayout
            val label: com.norvirex.android.view.TextView = row.getChildAt(1) as com.norvirex.android.view.TextView
            colorTile.setBackgroundColor(colors[i])
            label.text = (legend.labels[i])
            label.isSelected = true
        }
    }

    private fun createLineDataSet(
        values: ArrayList<Entry>,
        title: String,
        color: Int
    ): LineDataSet {
        // Black 3-unit circles on a 2-unit line, with no value text; the marker gives the numbers.
        return LineDataSet(values, title).apply {
            setDrawValues(false)
            this.color = color
            setCircleColor(Color.BLACK)
            lineWidth = 2f
            circleRadius = 3f
            setDrawCircles(true)
        }


    }

    public var shouldRefresh: Boolean = true

    // Set by shareViewBitmap before the permission check and read by createShareBitmap; reading it
    // before assignment throws, which that method's catch turns into a null bitmap.
    private lateinit var shareView: android.view.View

    // Refreshed 400 ms after each initFilters with the filters just stored.
    private val filterSummary = FilterSummary()

    /** Shares a picture of one card of the screen, taken with the card's icons hidden. */
    fun shareViewBitmap(view: View) {
        // The order matters: the view is remembered and its icons hidden before the permission
        // step, which may finish later in onRequestPermissionsResult.
        shareView = view
        setIconsVisibility(false)
        checkPermissionAndShare()
    }

    /** Back to the unfiltered charts of the current filters, loaded again. */
    fun onResetCharts() {
        // The six query filters stay as they are; initFilters resets each card's own filter to
        // "all".
        initFilters(playerId, matchFormat, matchType, season, inningsType, title, opponentId)
    }

    /** Drops every filter and loads the player's whole batting insights again. */
    fun onResetAll() {
        initFilters(playerId, null, null, null, null, null, null)
    }

    /** Opens every match of the current form card, page by page, for the same filters. */
    fun openCurrentFormListScreen() {
        // Calls the listener's onClick with a null view.
        ViewAllBattingClickListener(this).onClick(null)
    }

    /** Brings the top of the insights back into view. */
    fun focusView() {
        // Scrolls the whole insights scroll view smoothly back to 0, 0.
        requireView().findViewById<NestedScrollView>(R.id.focusAwareView).smoothScrollTo(0, 0)
    }

    /**
     * The text shared for the current form card: the card's share text from the graph config, then
     * up to [maxEntries] of the chart's bars, one "label: value" line each.
     */
    fun shareCurrentForm(chart: BarChart, maxEntries: Int): String {
        // Without a graph config or its share text, the text starts empty.
        val text = StringBuilder(battingInsights.insightsGraphConfigKt?.currentFormConfig()?.shareText ?: "")
        // A chart with no data gives only the header text.
        val set = chart.data?.getDataSetByIndex(0) ?: return text.toString()
        for (i in 0 until minOf(set.entryCount, maxEntries)) {
            val entry = set.getEntryForIndex(i)
            // Uses the entry data when present, else x as a whole number. The total runs chart
            // stores its marker text there, so a line reads like "Runs : 120,  Avg. : 30.0: 120".
            text.append('\n').append(entry.data ?: entry.x.toInt()).append(": ").append(entry.y.toInt())
        }
        return text.toString()
    }

    /**
     * Stacks the logo, a header with the player's name, the shared view and the website link into one bitmap.
     */
    fun createShareBitmap(): android.graphics.Bitmap? {
        try {
            // The card is drawn at its current on-screen size, so a view not laid out yet has
            // width or height 0 and createBitmap throws into the catch below.
            val height = shareView.height
            val backgroundBitmap = android.graphics.Bitmap.createBitmap(
                shareView.width,
                height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(backgroundBitmap)

            val icon = BitmapFactory.decodeResource(this.resources, R.drawable.norvirex_logo_white)
            shareView.draw(canvas)

            // An 80 px strip with the website link text in white, 40 px, centred on baseline y 30.
            val urlHeightBitmap = android.graphics.Bitmap.createBitmap(
                canvas.width,
                80,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val urlHeightCanvas = android.graphics.Canvas(urlHeightBitmap)
            val regularTypeFace = getString(R.string.font_sourcesans_pro_regular)
            var paint = createLabelPaint(com.norvirex.fcl.R.color.white, 40f, regularTypeFace)
            urlHeightCanvas.drawText(
                getString(R.string.website_link),
                (urlHeightCanvas.width / 2).toFloat(),
                30f,
                paint
            )

            // A 120 px dark header with the player's name centred on baseline y 70, at the text
            // size of the playing style title.
            val headerBitmap = android.graphics.Bitmap.createBitmap(
                canvas.width,
                120,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val headerCanvas = android.graphics.Canvas(headerBitmap)
            headerCanvas.drawColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
            val tvTitle = requireView().findViewById<com.norvirex.android.view.TextView>(com.norvirex.norvirex.R.id.tvPlayingStyle)
            val headerTypeFace = getString(R.string.font_sourcesans_pro_semibold)
            paint = createLabelPaint(com.norvirex.fcl.R.color.white, tvTitle.textSize, headerTypeFace)
            val info = (activity as PlayerInsighsActivity).playerInsights
            headerCanvas.drawText(info.name, (urlHeightCanvas.width / 2).toFloat(), 70f, paint)

            // Final height is the sum of card, header, logo and link strip: a 600 px card with a
            // 100 px logo gives 600 + 120 + 100 + 80 = 900 px.
            val finalBitmap = android.graphics.Bitmap.createBitmap(
                backgroundBitmap.width,
                backgroundBitmap.height + headerBitmap.height + icon.height + urlHeightBitmap.height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val finalBitmapCanvas = android.graphics.Canvas(finalBitmap)
            finalBitmapCanvas.drawColor(ContextCompat.getColor(activity!!, R.color.dark_bold_text))

            // The logo is centred horizontally 10 px from the top, then the header, card and link
            // strip are drawn below it at fixed offsets.
            finalBitmapCanvas.drawBitmap(icon, (backgroundBitmap.width / 2 - icon.width / 2).toFloat(), 10f, null)
            finalBitmapCanvas.drawBitmap(headerBitmap, 0f, (icon.height + 25).toFloat(), null)
            finalBitmapCanvas.drawBitmap(
                backgroundBitmap,
                0f,
                (headerBitmap.height + icon.height + 10).toFloat(),
                null
            )
            finalBitmapCanvas.drawBitmap(
                urlHeightBitmap,
                0f,
                (headerBitmap.height + icon.height + backgroundBitmap.height + 25).toFloat(),
                null
            )

            return finalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setIconsVisibility(true)
        }
        return null
    }

    // One filter per typeOfRunsGraphs entry with a non-empty bowling type name. Indices here can
    // therefore drift from typeOfRunsGraphs, which is why onResult matches by id.
    private var filterModels: java.util.ArrayList<com.norvirex.norvirex.model.FilterModel>? = null

    // The summed "All Bowlers" breakdown built by buildAllBowlersGraph.
    private var selectedRunsGraph: com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph? = null

    fun chartColors(): IntArray {
        // Six colours in the bar order of setTypeOfRunsChart: dot balls, 1s, 2s, 3s, 4s, 6s.
        val colors = IntArray(6)
        colors[0] = ContextCompat.getColor(activity!!, com.norvirex.fcl.R.color.white)
        colors[1] = ContextCompat.getColor(activity!!, R.color.color_13)
        colors[2] = ContextCompat.getColor(activity!!, R.color.color_3)
        colors[3] = ContextCompat.getColor(activity!!, R.color.insights_3)
        colors[4] = ContextCompat.getColor(activity!!, R.color.color_6)
        colors[5] = ContextCompat.getColor(activity!!, R.color.color_11)
        return colors
    }

    fun setupRecyclerViews() {
        // Statistics sit in a 3-column grid with 12 dp spacing that includes the edges.
        val layoutManagerStates: androidx.recyclerview.widget.RecyclerView.LayoutManager = androidx.recyclerview.widget.GridLayoutManager(activity!!, 3)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.layoutManager = layoutManagerStates
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.dp_12)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.addItemDecoration(app.base.common.utils.GridSpacingItemDecoration(3, horizontalSpacing, true, 0))

        val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.layoutManager = linearLayoutManager
        // The insights block stays hidden until showEmptyState(false) reveals it.
        requireView().findViewById<LinearLayout>(com.norvirex.norvirex.R.id.lnrInsightData)!!.visibility = View.GONE

        val divider = androidx.recyclerview.widget.DividerItemDecoration(requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.context, linearLayoutManager.orientation)
        val drawable: Drawable = ContextCompat.getDrawable(activity!!, R.drawable.divider)!!
        divider.setDrawable(drawable)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.addItemDecoration(divider)

        // Must run before any chart styling so axes and legends get this font.
        typeface = android.graphics.Typeface.createFromAsset(activity!!.assets, getString(R.string.font_sourcesans_pro_regular))

        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.isNestedScrollingEnabled = false
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.isNestedScrollingEnabled = false

        // An analytics failure is printed and ignored so it cannot stop the screen from being set
        // up.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("User_Visits_Player_Insights_Batting")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupPlayingStyleChart() {
        // Dragging is allowed but scaling, pinch and double-tap zoom are off, so the line chart
        // keeps its scale.
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setDrawGridBackground(false)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.description.isEnabled = false
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setDrawBorders(false)

        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setTouchEnabled(true)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.isDragEnabled = true
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setScaleEnabled(false)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setPinchZoom(false)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.isDoubleTapToZoomEnabled = false


        val xAxis = requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.xAxis
        styleXAxis(xAxis)

        val leftYAxis = requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.axisLeft
        styleYAxis(leftYAxis)

        val rightYAxis = requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.axisRight
        rightYAxis.isEnabled = false

        val legend = requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.legend
        legend.isEnabled = false
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setExtraBottomOffset(5f)
        // Hidden until the scroll listener sees the whole chart on screen.
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.tag = 1

        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.visibility = View.INVISIBLE
        applyChartTextStyle(requireView().findViewById(com.norvirex.norvirex.R.id.chartPlayingStyle))
    }

    private var outBetweenBallsGraphs: List<OutBetweenGraph>? = null

    private fun populateInningsFilters() {
        // Both lists are created together so their indices stay in step.
        if (battingPositionFilters == null) {
            battingPositionFilters = ArrayList()
            battingPositionGroups = ArrayList()
        }

        battingPositionFilters?.let { inningsFilters ->
            battingPositionGroups?.let { inningsGroups ->
                inningsFilters.clear()
                inningsGroups.clear()

                // "All Innings" is always first. Innings with no rows are skipped, so an index can
                // mean different innings: with one empty and two filled, the filters are [All,
                // 2nd] and index 1 draws the 2nd innings.
                inningsFilters.add(FilterModel("All Innings", true))
                inningsGroups.add(battingInsights.playingPositionGraphData.all)

                battingInsights.playingPositionGraphData.one.let { inningList ->
                    if (inningList.isNotEmpty() == true) {
                        inningsFilters.add(FilterModel("1st Innings", false))
                        inningsGroups.add(battingInsights.playingPositionGraphData.one)
                    }
                }
                battingInsights.playingPositionGraphData.two.let { inningList ->
                    if (inningList.isNotEmpty() == true){
                        inningsFilters.add(FilterModel("2nd Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.two
                        )
                    }
                }
                battingInsights.playingPositionGraphData.three.let {inningList->
                    if (inningList.isNotEmpty() == true) {
                        inningsFilters.add(FilterModel("3rd Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.three
                        )
                    }
                }
                battingInsights.playingPositionGraphData.four.let { inningList ->
                    if (inningList.isNotEmpty() == true){
                        inningsFilters.add(FilterModel("4th Innings", false))
                        inningsGroups.add(
                            battingInsights.playingPositionGraphData.four
                        )
                    }
                }
            }
        }
    }

    fun drawOutBetweenBallsChart() {
        // Same grouping as setupChart, counted by balls faced. The step comes from the last row's
        // balls: 60 gives 10, 120 gives 15, above 150 gives 20. outBetweenGraphs2 must be
        // non-empty.
        var chartStep = 5
        val chartMarkerView = ChartMarkerView(context)
        // The marker is bound to the runs-range pie for its bounds while being shown on the
        // balls-range pie.
        chartMarkerView.setChartView(requireView().findViewById<View>(R.id.chartOutBetween) as PieChart?) // For bounds control
        val chart = requireView().findViewById<View>(R.id.chartOutBetweenBalls) as PieChart
        chart.marker = chartMarkerView
        val dataValues: ArrayList<PieEntry> = ArrayList()
        val outData = outBetweenGraphs2
        val totalBalls = outData!![outData.size - 1].balls
        if (totalBalls > 50) {
            chartStep = 10
        }
        if (totalBalls > 100) {
            chartStep = 15
        }
        if (totalBalls > 150) {
            chartStep = 20
        }
        // Unlike the runs pie, the first range starts at 0 and zero-ball dismissals are not split
        // out. Example with step 5 and balls 2, 7, 8: 2 fills "0-5 Balls", then 7 and 8 fill "6-10
        // Balls".
        var min2 = 0
        var outBetweenBallsGraph: OutBetweenBallsGraph
        var o: OutBetweenGraph
        val outBetweenGraph: MutableList<OutBetweenBallsGraph> = java.util.ArrayList<OutBetweenBallsGraph>()
        outBetweenBallsGraph = OutBetweenBallsGraph()
        outBetweenBallsGraph.outCount = 0
        var max1 = chartStep
        outData.let {
            for (i in outData.indices) {
                o = outData[i]
                // A row beyond the current range stores that range only if it counted anything,
                // then moves up one step and keeps moving until the range covers the row.
                if (o.balls > max1) {
                    if (outBetweenBallsGraph.outCount > 0) {
                        outBetweenBallsGraph.gap = "$min2-$max1 Balls"
                        outBetweenGraph.add(outBetweenBallsGraph)
                        outBetweenBallsGraph = OutBetweenBallsGraph()
                        outBetweenBallsGraph.outCount = 0
                    }
                    min2 = max1 + 1
                    max1 += chartStep

                    while (o.balls > max1) {
                        min2 = max1 + 1
                        max1 += chartStep
                    }
                }
                if (o.balls in min2..max1) {
                    // Same four-way filter rule as setupChart, using inningFilter2 and
                    // bowlingTypeFilter.
                    if (inningFilter2 == 0 && bowlingTypeFilter == -1) {
                        outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                    } else if (inningFilter2!! > 0 && bowlingTypeFilter!! > 0) {
                        if (o.inning == inningFilter2 && o.bowlingTypeId.toString()
                                .equals(bowlingTypeFilter!!.toString(), ignoreCase = true)
                        ) {
                            outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                        }
                    } else if (bowlingTypeFilter!! > 0) {
                        if (o.bowlingTypeId.toString()
                                .equals(bowlingTypeFilter!!.toString(), ignoreCase = true)
                        ) {
                            outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                        }
                    } else if (o.inning == inningFilter2 || inningFilter2 == 0) {
                        outBetweenBallsGraph.outCount = outBetweenBallsGraph.outCount!! + o.outCount!!
                    }
                }
            }
        }

        // The last open range is flushed after the loop with its bounds as label.
        if (outBetweenBallsGraph.outCount > 0) {
            outBetweenBallsGraph.gap = "$min2-$max1 Balls"
            outBetweenGraph.add(outBetweenBallsGraph)
            val lastGraphElement = OutBetweenBallsGraph()
            lastGraphElement.outCount = 0
        }

        var totalOuts = 0
        for (i in outBetweenGraph.indices) {
                totalOuts += outBetweenGraph[i].outCount

                val value = outBetweenGraph[i].outCount!!.toFloat()
                val load = (outBetweenGraph[i].gap)
            val toolTip = "${outBetweenGraph[i].outCount} times in ${outBetweenGraph[i].gap}"

            dataValues.add(PieEntry(value, load,toolTip))
        }
        // The total beside the chart is the sum of the drawn slices, so it follows the current
        // filter.
        requireView().findViewById<TextView>(R.id.tvOutBetweenBallsTotalOuts).text = " " + totalOuts
        if(dataValues.size > 0 ) {
        // Same pie setup as the other two: percent values without decimals, a legend table and a
        // visible note.
        val pieDataSet = PieDataSet(dataValues, "")
        pieDataSet.sliceSpace = 0f
        pieDataSet.setDrawIcons(false)
        pieDataSet.iconsOffset = MPPointF(0f, 40f)

        pieDataSet.selectionShift = 2f
        pieDataSet.setColors(*ChartColors.getColors(activity))
        val data = PieData(pieDataSet)
        val format: DecimalFormat = DecimalFormat("###,###,##0")
        data.setValueFormatter(PercentFormatter(format))
        data.setValueTextSize(12f)
        data.setValueTextColor(context!!.resources.getColor(com.norvirex.fcl.R.color.dark_gray))
        data.setValueTypeface(typeface)
        requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).setData(data)

         requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).highlightValues(null)

         requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).invalidate()

         populateLegend(
            requireView().findViewById<android.widget.TableLayout>(R.id.chartOutBetweenBallsLegend),
            requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls)
        )

            requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenBallsNote).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.lnrOutBetweenBallsNote).visibility = View.VISIBLE
            requireView().findViewById<android.widget.TableLayout>(R.id.chartOutBetweenBallsLegend).removeAllViews()
            requireView().findViewById<PieChart>(R.id.chartOutBetweenBalls).clear()
        }
    }

    fun buildAllBowlersGraph() {
        // Markers are switched on so tapping a bar shows its "NN% label" text.
        chartTypesOfRuns!!.setDrawMarkers(true)
        val mv = ChartMarkerView(context)
        mv.setChartView(chartTypesOfRuns)
        chartTypesOfRuns!!.marker = mv

        // Sums every bowler type into a single "All Bowlers" entry
        selectedRunsGraph = BatsmanTypeOfRunsGraph("-1", "All Bowlers", "All", 0, 0, 0, 0, 0, 0, 0, 0)
        for (o in typeOfRunsGraphs!!) {
            selectedRunsGraph?.dotBalls = selectedRunsGraph?.dotBalls!! + o.dotBalls!!
            selectedRunsGraph?.total1s = selectedRunsGraph?.total1s!! + o.total1s!!
            selectedRunsGraph?.total2s = selectedRunsGraph?.total2s!! + o.total2s!!
            selectedRunsGraph?.total3s = selectedRunsGraph?.total3s!! + o.total3s!!
            selectedRunsGraph?.total4s = selectedRunsGraph?.total4s!! + o.total4s!!
            selectedRunsGraph?.total6s = selectedRunsGraph?.total6s!! + o.total6s!!
            selectedRunsGraph?.totalRuns = selectedRunsGraph?.totalRuns!! + o.totalRuns!!
            selectedRunsGraph?.totalBalls = selectedRunsGraph?.totalBalls!! + o.totalBalls!!
        }
        // Dot balls are a share of balls faced. The 1s to 6s are shares of total runs they
        // produced, count times value: 10 fours out of 100 runs gives 40 percent. A zero count
        // gives 0 without dividing.
        selectedRunsGraph?.dotBallsPer = if (selectedRunsGraph?.dotBalls != 0)
            (selectedRunsGraph?.dotBalls!!.toFloat() / selectedRunsGraph?.totalBalls!!) * 100
        else
            0.0f
        selectedRunsGraph?.total1sPer = if (selectedRunsGraph?.total1s != 0)
            (selectedRunsGraph?.total1s!!.toFloat() / selectedRunsGraph?.totalRuns!!) * 100
        else
            0.0f
        selectedRunsGraph?.total2sPer = if (selectedRunsGraph?.total2s != 0)
            ((selectedRunsGraph?.total2s!!.toFloat() * 2) / selectedRunsGraph?.totalRuns!!) * 100 else
            0.0f
        selectedRunsGraph?.total3sPer =
            if (selectedRunsGraph?.total3s != 0) ((selectedRunsGraph?.total3s!!.toFloat() * 3) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        selectedRunsGraph?.total4sPer =
            if (selectedRunsGraph?.total4s != 0) ((selectedRunsGraph?.total4s!!.toFloat() * 4) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        selectedRunsGraph?.total6sPer =
            if (selectedRunsGraph?.total6s != 0) ((selectedRunsGraph?.total6s!!.toFloat() * 6) / selectedRunsGraph?.totalRuns!!) * 100 else
                0.0f
        // The summed entry goes to index 0 and is drawn first; the x axis then gets its run-type
        // label formatter.
        typeOfRunsGraphs!!.add(0, selectedRunsGraph!!)
        setTypeOfRunsChart(typeOfRunsGraphs!![0])
        val xAxis: XAxis = chartTypesOfRuns!!.getXAxis()
        xAxis.setValueFormatter(RunsAxisFormatter())


    }

    // Rebuilds filterModels from typeOfRunsGraphs, keeping id and name and skipping empty names; a
    // null name throws at the !!.
    fun buildBowlingFilters() {
        if (filterModels == null)
            filterModels = arrayListOf()
        filterModels?.clear()
        // index follows the loop position so the model is built from the same entry being checked.
        var index = 0

        for (x in typeOfRunsGraphs!!) {

            if (x.bowlingTypeName!!.isNotEmpty()) {
                val m = FilterModel(typeOfRunsGraphs!![index].bowlingTypeId, typeOfRunsGraphs!![index].bowlingTypeName, false)
                filterModels!!.add(m)
            }
            index++
        }
    }

    fun showLegend() {
        // Old rows are removed first, so repeated calls do not stack legends.
        layLagend.removeAllViews()

        layLagend.visibility = View.VISIBLE
        val shotColors = resources
            .obtainTypedArray(R.array.wagon_colors)
        val shotNames = resources
            .obtainTypedArray(R.array.wagon_legends)


        // One row per colour in wagon_colors, with the name at the same index of wagon_legends.
        // Each row keeps the name text as its tag, is underlined to look tappable, and gets a
        // shot-type click listener built with this fragment.
        for (i in 0 until shotColors.length()) {
            val row = layoutInflater.inflate(
                R.layout.table_row_legend, layLagend,
                false
            ) as TableRow
            layLagend.addView(row)
            row.tag = shotNames.getText(i)
            val shotColor = (row.getChildAt(0) as LinearLayout)
            val shotName = (row.getChildAt(1) as com.norvirex.android.view.TextView)
            shotName.setPadding(10, 0, 5, 0)
            shotName.paintFlags = shotName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            shotColor.setBackgroundColor(shotColors.getColor(i, 0))
            shotName.text = shotNames.getText(i)
            shotName.isSelected = true
            row.setOnClickListener(BattingShotTypeClickListener(this))
        }
    }

    companion object {
    }
}
