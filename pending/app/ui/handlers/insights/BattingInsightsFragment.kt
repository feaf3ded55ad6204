package app.ui.handlers.insights

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.handlers.AnalyticsHelper
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.ui.common.tooltip.TooltipManager
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.fcl.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Fragment showing a player's batting insights.
 */
public class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener, SpanResultListener {
    public companion object {
    }
    /**
     * Starts true, so the first use triggers a refresh.
     */
    public var shouldRefresh: Boolean = true
    private val battingPositionFilterKey: String = "filterBattingPosition"
    private val filterPlayingStyle: String = "filterPlayingStyle"
    private val filterWagonWheel: String = "filterWagonWheel"
    private val baseTitle: String = "filterOutBetween"
    private val filterOutBetweenBalls: String = "filterOutBetweenBalls"
    private val subtitle: String = "filterOutType"
    private val filterTypeOfRuns: String = "filterTypesOfRuns"
    private var battingPositionGraphs: List<com.norvirex.norvirex.model.PlayingPositionGraph>? = null
    private var typeOfRunsGraphs: java.util.ArrayList<com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph>? = null
    private var wagonWheelData: java.util.ArrayList<com.norvirex.norvirex.model.WagonWheelDataItem>? = null
    private var typeface: android.graphics.Typeface? = null
    private var matchFormat: String? = null
    private var matchType: String? = null
    private var season: String? = null
    private var inningsType: String? = null
    private var title: String? = null
    private var opponentId: String? = null
    private lateinit var shareView: android.view.View

    private var helpIcon: com.norvirex.android.view.SquaredImageView? = null
    private var playerName: String? = null
    private var iconUrl: String? = null

    /**
     * Stacks the logo, a header with the player's name, the shared view and the website link into one bitmap.
     */
    fun createShareBitmap(): android.graphics.Bitmap? {
        // Any failure (an unset shareView, a zero width or height, no attached activity, or an
        // activity that is not a PlayerInsighsActivity) lands in the catch and yields null.
        try {
            val height = shareView.height
            val backgroundBitmap = android.graphics.Bitmap.createBitmap(
                shareView.width,
                height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(backgroundBitmap)

            val icon = BitmapFactory.decodeResource(this.resources, R.drawable.norvirex_logo_white)
            // Renders the view's current on-screen state, so it must already be laid out with a
            // non-zero size.
            shareView.draw(canvas)

            // An 80 px strip for the website link; the text baseline sits 30 px from its top.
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

            val headerBitmap = android.graphics.Bitmap.createBitmap(
                canvas.width,
                120,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val headerCanvas = android.graphics.Canvas(headerBitmap)
            // activity!! throws if the fragment is detached; the catch below turns that into a
            // null result.
            headerCanvas.drawColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
            val tvTitle = requireView().findViewById<com.norvirex.android.view.TextView>(com.norvirex.norvirex.R.id.tvPlayingStyle)
            val headerTypeFace = getString(R.string.font_sourcesans_pro_semibold)
            // The player name uses the on-screen size of tvPlayingStyle, in pixels, so the header
            // matches the visible title.
            paint = createLabelPaint(com.norvirex.fcl.R.color.white, tvTitle.textSize, headerTypeFace)
            val info = (activity as PlayerInsighsActivity).playerInsights
            // The header and URL strips are both created with canvas.width, so this is the
            // header's horizontal midpoint too.
            headerCanvas.drawText(info.name, (urlHeightCanvas.width / 2).toFloat(), 70f, paint)

            // Final height is the sum of all four parts. For example, a 1080x1500 view with a 200
            // px logo gives 1500 + 120 + 200 + 80 = 1900 px.
            val finalBitmap = android.graphics.Bitmap.createBitmap(
                backgroundBitmap.width,
                backgroundBitmap.height + headerBitmap.height + icon.height + urlHeightBitmap.height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val finalBitmapCanvas = android.graphics.Canvas(finalBitmap)
            finalBitmapCanvas.drawColor(ContextCompat.getColor(activity!!, R.color.dark_bold_text))

            // The logo is centred horizontally with a 10 px top margin; the other strips are
            // stacked below it by the offsets that follow.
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
            // Icons are made visible again on failure before null is returned.
            setIconsVisibility(true)
        }
        return null
    }
    public var battingInsights: com.norvirex.norvirex.model.BattingInsights? = null
    private var callback: app.ui.handlers.insights.ChartPanel? = null
    private var presenter: app.insights.ui.InsightsData? = null
    private var gson: com.google.gson.Gson? = null
    var titleValues: List<com.norvirex.norvirex.model.TitleValueModel>? = null
        private set
    private var lastMatches: List<com.norvirex.norvirex.model.LastMatch>? = null
    private var playingStyleGraphs: List<com.norvirex.norvirex.model.PlayingStyleGraph>? = null
    private var outTypeGraphs: List<com.norvirex.norvirex.model.OutTypeGraph>? = null
    private var outBetweenGraphs: List<com.norvirex.norvirex.model.OutBetweenGraph>? = null
    private var outBetweenGraphs2: List<com.norvirex.norvirex.model.OutBetweenGraph>? = null
    private var playerId: Int? = 0
    private var filtersEnabled: Boolean? = false
    private var battingPositionIndex: Int? = 0
    private var outTypeIndex: Int? = 0
    private var inningFilter: Int? = 0
    /**
     * These filters start at -1, while the other index fields start at 0.
     */
    private var battingPositionIndex2: Int? = -1
    private var inningFilter2: Int? = 0
    private var bowlingTypeFilter: Int? = -1
    private var bowlingTypeFilter2: Int? = -1
    private var lastMatchesIndex: Int? = 0
    private var outTypeValue: Int? = -1
    private var inning: Int? = 0
    private var limitIndex: Int = 0
    private var battingPositionFilters: java.util.ArrayList<com.norvirex.norvirex.model.FilterModel>? = null
    private var filtersSecondary: java.util.ArrayList<com.norvirex.norvirex.model.FilterModel>? = null
    private var battingPositionGroups: java.util.ArrayList<List<com.norvirex.norvirex.model.PlayingPositionGraph>>? = null
    private var filterModels: java.util.ArrayList<com.norvirex.norvirex.model.FilterModel>? = null
    private var selectedRunsGraph: com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph? = null

    /**
     * Six colours in a fixed order; callers depend on the index positions. Requires an attached
     * activity, otherwise activity!! throws.
     */
    fun chartColors(): IntArray {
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
        // The span count of 3 here must match the 3 passed to GridSpacingItemDecoration below, or
        // the spacing is computed for the wrong column count.
        val layoutManagerStates: androidx.recyclerview.widget.RecyclerView.LayoutManager = androidx.recyclerview.widget.GridLayoutManager(activity!!, 3)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.layoutManager = layoutManagerStates
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.dp_12)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.addItemDecoration(app.base.common.utils.GridSpacingItemDecoration(3, horizontalSpacing, true, 0))

        val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.layoutManager = linearLayoutManager
        // The insight data block stays hidden at setup.
        requireView().findViewById<LinearLayout>(com.norvirex.norvirex.R.id.lnrInsightData)!!.visibility = View.GONE

        val divider = androidx.recyclerview.widget.DividerItemDecoration(requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.context, linearLayoutManager.orientation)
        val drawable: Drawable = ContextCompat.getDrawable(activity!!, R.drawable.divider)!!
        divider.setDrawable(drawable)

        typeface = android.graphics.Typeface.createFromAsset(activity!!.assets, getString(R.string.font_sourcesans_pro_regular))

        // With nested scrolling off, both lists scroll with their parent instead of on their own.
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvStates)!!.isNestedScrollingEnabled = false
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.norvirex.norvirex.R.id.rvLastMatches)!!.isNestedScrollingEnabled = false

        // Analytics failures are swallowed so they cannot abort the view setup above.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("User_Visits_Player_Insights_Batting")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupPlayingStyleChart() {
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setDrawGridBackground(false)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.description.isEnabled = false
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setDrawBorders(false)

        // Touch and drag stay on while scaling, pinch and double-tap zoom are off, so the chart
        // responds to touch but never zooms.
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
        // Only the left axis is shown.
        rightYAxis.isEnabled = false

        val legend = requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.legend
        legend.isEnabled = false
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.setExtraBottomOffset(5f)
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.tag = 1

        // The chart starts invisible; text styling is still applied while it is hidden.
        requireView().findViewById<LineChart>(com.norvirex.norvirex.R.id.chartPlayingStyle)!!.visibility = View.INVISIBLE
        applyChartTextStyle(requireView().findViewById(com.norvirex.norvirex.R.id.chartPlayingStyle))
    }

}
