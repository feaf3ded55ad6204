package app.insights.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.components.ChangeObservable.ChangeListener
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.PlayingStyleGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.norvirex.fcl.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import app.main.common.utils.AppConstants
import com.norvirex.norvirex.scorecard.OutHowActivity

/**
 * Shows a player's batting insights as charts and a wagon wheel. Each card has share, help and
 * filter actions, and filters open a detail screen with the card's data as JSON.
 */
class BattingInsightsFragment : Fragment(), ResultCallback, ChangeListener, SpanResultListener {

    private lateinit var contentView: View
    private var playerId: Int? = null
    private var filtersEnabled: Boolean? = false
    private var playerName: String = ""
    private var iconUrl: String = ""
    private lateinit var presenter: InsightsData

    private var battingPositionIndex: Int? = 0
    private var battingPositionFilters: ArrayList<FilterModel>? = null
    private var filtersSecondary: ArrayList<FilterModel>? = null

    var battingPositionGraphs: List<PlayingPositionGraph>? = null
    private lateinit var battingPositionGroups: ArrayList<List<PlayingPositionGraph>>

    private var wagonWheelData: ArrayList<WagonWheelDataItem>? = null

    private var limitIndex: Int? = -1
    private var typeOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null
    var playingStyleGraphs: List<PlayingStyleGraph>? = null
    var outTypeGraphs: List<OutTypeGraph>? = null
    var outBetweenGraphs: List<OutBetweenGraph>? = null
    var outBetweenGraphs2: List<OutBetweenGraph>? = null
    var titleValues: List<TitleValueModel>? = null
    private var gson = Gson()

    private var matchFormat: String? = null
    private var matchType: String? = null
    private var season: String? = null
    private var inningsType: String? = null
    private var title: String? = null
    private var opponentId: String? = null

    private var typeface: Typeface? = null

    /**
     * Shows the wagon wheel card only when at least one item has a non-zero, non-empty value.
     * Otherwise it shows the empty view and clears both the draw data and the drawing.
     */
    fun updateWagonWheelView() {
        // A null or empty list returns early, after hiding the filter and share icons as well.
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

        var isOldData = false
        // The scan stops at the first item that has real wagon wheel data. For example,
        // [("0","0"), ("45","12")] gives true. A list made only of ("0","0") items, or of items
        // whose values are all empty, gives false. Both fields must be non-null, or the !! throws.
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

        // The empty branch does not return, so the filter and share icons below are still shown.
        // Only a null or empty list hides them.
        if (!isOldData) {
            requireView().findViewById<LinearLayout>(R.id.layEmptyView).visibility = View.VISIBLE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).setDrawDataAll(ArrayList())
            requireView().findViewById<LinearLayout>(R.id.layLagend).visibility = View.GONE
            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).clearDrawing()
            requireView().findViewById<RelativeLayout>(R.id.rtlWagonNote).visibility = View.GONE
        } else {
            // Drawing needs the fragment's view, so nothing is done once the fragment is detached.
            if (isAdded) {
                requireView().findViewById<LinearLayout>(R.id.layEmptyView).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.cardWagonWheel).visibility = View.VISIBLE
                showLegend()

                drawWagonWheel(-1)

                // The wheel is cleared and drawn again 500 ms later on the calling thread's
                // looper. isAdded is checked again because the fragment may have been detached
                // during the delay.
                Handler().postDelayed(
                    {
                        if (isAdded) {
                            requireView().findViewById<WagonWheelImageView>(R.id.ivGround).clearDrawing()
                            drawWagonWheel(-1)

                            // The zoom animation runs in every flavor except City Pro.
                            if (!AppUtils.isFlavorCityPro()) {
                                requireView()
                                    .findViewById<WagonWheelImageView>(R.id.ivGround)
                                    .scaleAnimation(2.2f, 2.2f, 400f, 30f)
                            }
                        }
                    },
                    500,
                )

                // Reset clears the drawing before redrawing, so strokes are not drawn on top of
                // the old ones.
                requireView()
                    .findViewById<TextView>(R.id.tvWagonWheelReset)
                    .setOnClickListener {
                        if (isAdded) {
                            requireView()
                                .findViewById<WagonWheelImageView>(R.id.ivGround)
                                .clearDrawing()
                            drawWagonWheel(-1)
                        }
                    }
            }
        }

        requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.VISIBLE
        requireView().findViewById<SquaredImageView>(R.id.ivShareWagonWheel).visibility = View.VISIBLE
        requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel).visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The layout is not attached to the container here, because the fragment manager adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_batting_insights, container, false)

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
            shareBottomSheetFragment.show(
                activity!!.supportFragmentManager,
                shareBottomSheetFragment.tag,
            )
            // The icons are made visible again whether the share sheet opens or an exception is
            // caught. A failure is only printed and never reaches the caller.
            setIconsVisibility(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setIconsVisibility(true)
        }
    }

    private fun checkPermissionAndShare() {
        // Below API 23, permissions are granted at install time, so sharing can start without
        // asking.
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The permission is read again rather than taken from grantResults. A denial restores the
        // share icons and shows a message instead of sharing.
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

    override fun onStop() {
        super.onStop()
        // The tag must equal the one used in fetchBattingInsights. Otherwise the request keeps
        // running after the fragment stops.
        ApiCallManager.cancelCall("get_player_batting_insights")
    }

    /**
     * All charts are styled before the listeners are attached. The listeners read views through
     * requireView, which is only valid from this point.
     */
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

    /**
     * playerId must be set through setPlayerId first, because the !! throws on null. The filter
     * fields are passed as they are, and null is allowed. The loader is closed by
     * BattingInsightsCallback, not here.
     */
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

    /**
     * Each call appends another link to playerName, so a second call adds the link twice. Spaces
     * in the name become hyphens in the path; for example, "First Last" becomes "First-Last". The
     * activity must be a PlayerInsighsActivity, or the cast throws.
     */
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
                    // forward horizontally, no load is in progress, the last fully visible item is
                    // the last entry of last_5_matches, and the presenter reports more pages with
                    // a positive nextPage.
                    if (!(activity as PlayerInsighsActivity).presenter.loading && dx > 0) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == (activity as PlayerInsighsActivity).stats.last_5_matches.size - 1 &&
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
        requireView().findViewById<TextView>(R.id.tvCurrentFormViewAll).setOnClickListener { openCurrentFormListScreen() }

        // The three bar charts mirror each other. A selection on any one passes the same Highlight
        // unchanged to the other two, and clearing one clears the others.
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
                    val scrollY = requireView().findViewById<NestedScrollView>(R.id.focusAwareView).scrollY.toFloat()
                    // The alpha fades in steps. Up to 500 px it is 1. From 500 to 800 it falls
                    // linearly from 1 to 0.5; for example, 650 gives 0.75. From 800 the second
                    // formula applies; for example, 1000 gives 0.5 - 200/700 ≈ 0.21. From 1500 on
                    // it is a fixed 0.3.
                    val alphaValue =
                        when {
                            scrollY < 500f -> 1f
                            scrollY < 800f -> 1 - 0.5f * ((scrollY - 500f) / 300f)
                            scrollY < 1500f -> 0.5f - ((scrollY - 800f) / 700f)
                            else -> 0.3f
                        }

                    // The computed alpha is applied only in the City Pro flavor. Other flavors
                    // leave both cards fully opaque.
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

        requireView().findViewById<Button>(R.id.btnShare).setOnClickListener {
            onResetCharts()
        }

        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener {
            focusView()
            onResetAll()
        }

        requireView().findViewById<SquaredImageView>(R.id.ivShareCurrentForm).setOnClickListener {
            AppUtils.shareContent(
                requireActivity(),
                shareCurrentForm(requireView().findViewById<BarChart>(R.id.chartTotalRuns), 17),
            )
        }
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
        requireView().findViewById<SquaredImageView>(R.id.ivFilterPlayingStyle).setOnClickListener {
            // The detail screen receives the list as Gson JSON. A null or empty list shows an
            // error instead of opening it.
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
                startActivity(
                    Intent(activity, OutTypeActivity::class.java)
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
                if (outBetweenGraphs != null && outBetweenGraphs!!.isNotEmpty()) {
                    // Both out-between screens open OutHowActivity with the same extra key. Only
                    // "is_from" tells them apart.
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
                // The first visible child of cardPercentStats is shared. If none is visible, the
                // whole layout is shared.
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
                // Unlike the other filters, this one has no empty check. A null list is sent as
                // the JSON text "null".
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
                // The same null-or-empty rule as updateWagonWheelView decides whether the screen
                // opens or an error is shown.
                if (wagonWheelData == null || wagonWheelData!!.isEmpty()) {
                    AppUtils.showAlert(
                        activity,
                        getString(R.string.error_title),
                        getString(R.string.err_wagon_data),
                    )
                } else {
                    startActivity(
                        Intent(activity, WagonWheelActivity::class.java)
                            .putExtra(AppConstants.WAGON_WHEEL_DATA, gson.toJson(wagonWheelData)),
                    )
                }
            }
    }

    /**
     * Receives the batting insights response and drives the share state, the empty state and the
     * loader.
     */
    private class BattingInsightsCallback(
        fragment: BattingInsightsFragment,
        private val loader: Dialog?,
    ) : ResultCallback {
        /**
         * The reference lives in the companion object, so all callback instances share one slot.
         * Each new callback overwrites it, and any pending call reports to the fragment passed to
         * the most recent constructor.
         */
        companion object {
            private var fragmentReference: BattingInsightsFragment? = null
        }

        init {
            fragmentReference = fragment
        }

        /**
         * On 200 the body is handed over as its toString() text. If applying it throws, sharing is
         * turned off with "no_stats" instead of the error propagating. Any other status needs a
         * non-null message for the empty state. The loader is hidden once either branch completes.
         */
        override fun onResult(data: Any?, status: Int, message: String?) {
            if (status == 200) {
                try {
                    fragmentReference!!.notifyPlayerBattingStats(data.toString())
                    fragmentReference!!.shareEnabled(true, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragmentReference!!.shareEnabled(false, "no_stats")
                }
            } else {
                fragmentReference!!.shareEnabled(false, "")
                fragmentReference!!.showEmptyState(true, message!!)
            }

            AppUtils.hideLoadingDialog(loader)
        }

        /**
         * A transport failure only disables sharing and closes the loader. The empty state is left
         * as it was.
         */
        override fun onError(error: String?) {
            fragmentReference!!.shareEnabled(false, "")
            AppUtils.hideLoadingDialog(loader)
        }

        override fun onResult(data: Any?) {
        }

        override fun onResult(data: Any?, status: Int) {
        }
    }

    /**
     * These setters only store filter values. They take effect on the next fetchBattingInsights
     * call, and playerId is required there.
     */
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

    companion object
}
