package app.insights.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.InsightsGraph
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerInsights
import com.norvirex.norvirex.model.WagonWheelDataItem

/**
 * What the batting, bowling and fielding pages of the compare tab share: the two players, the
 * share of one card (or the wagon wheel) as a picture, help tooltips, the legend of the two
 * players' colours, and drawing the side-by-side charts.
 */
abstract class ComparisonPageFragment : Fragment() {
    /** The first player (the host screen's) and the player compared with. */
    var playerInsights: PlayerInsights? = null
    var player: Player? = null

    /** A share takes the whole page when set, else the card in [shareView]. */
    var shareFullPage = false
    /** The share is of the wagon wheel. */
    var shareWagonWheel = false
    var shareView: View? = null
    @set:JvmName("keepShareText")
    var shareText: String? = null
    var shareTitle: String? = null
    var permissionDenied = false

    /** The icons (info, filter, share) of the cards; hidden while a card is drawn for sharing. */
    protected abstract val iconIds: IntArray
    private val hiddenIcons = ArrayList<View>()

    /** The answer to the storage-permission dialog (request 102). */
    protected abstract fun permissionListener(): View.OnClickListener

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // What a share takes, its text and title: the names the pages' listeners call.
    @set:JvmName("putSelected")
    var isSelected: Boolean
        get() = shareFullPage
        set(value) { shareFullPage = value }
    fun setSelected(isSelected: Boolean) { shareFullPage = isSelected }
    fun setCardExpanded(expanded: Boolean) { shareFullPage = expanded }
    fun setSelectedFlag(isSelected: Boolean) { shareWagonWheel = isSelected }
    fun setHelpVisible(visible: Boolean) { shareWagonWheel = visible }
    /** The card a share takes (shown, in case it was not). */
    fun showCard(card: View) { card.visibility = View.VISIBLE; shareView = card }
    fun setRootView(rootView: View) { shareView = rootView }
    /** The card a share takes when it is shown; false (and nothing chosen) when it is not. */
    fun showIfFullyVisible(card: View): Boolean {
        if (card.visibility != View.VISIBLE) return false
        shareView = card
        return true
    }
    /** The card a share takes, its icons hidden from the picture. */
    fun hideView(card: View) { shareView = card; setIconsVisible(false) }
    fun setShareText(text: String?) { shareText = text }
    fun setHelpText(text: String?) { shareText = text }
    fun showHelpText(text: String?) { shareText = text }
    @set:JvmName("putHelpText")
    var helpText: String?
        get() = shareText
        set(value) { shareText = value }
    fun setTitle(title: String?) { shareTitle = title }
    /** Underlines a player's name while the player's series shows. */
    protected fun markShown(nameId: Int, shown: Boolean) {
        (findCachedViewById(nameId) as? android.widget.TextView)?.paintFlags = if (shown) Paint.UNDERLINE_TEXT_FLAG else 0
    }

    /** Keeps the host's two players for the labels of the cards. */
    protected fun keepPlayers(host: PlayerInsightsFragment) {
        playerInsights = host.playerInsights
        player = host.comparePlayer
    }

    /** Hides (or brings back) the icons that were on screen, so a shared picture shows only figures. */
    fun setIconsVisible(visible: Boolean) {
        if (!visible) {
            for (id in iconIds) {
                val icon = findCachedViewById(id) ?: continue
                if (icon.visibility == View.VISIBLE) {
                    icon.visibility = View.INVISIBLE
                    hiddenIcons.add(icon)
                }
            }
        } else {
            for (icon in hiddenIcons) icon.visibility = View.VISIBLE
            hiddenIcons.clear()
        }
    }

    /**
     * Shares the chosen card (the whole page when [shareFullPage]) as a picture with its title and
     * text; asks for the storage permission first where the system needs it.
     */
    fun shareChosenCard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.showPermissionDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now), permissionListener())
            return
        }
        val target = if (shareFullPage) view else shareView
        if (target == null || target.width == 0 || target.height == 0) {
            setIconsVisible(true)
            return
        }
        setIconsVisible(false)
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        setIconsVisible(true)
        AppUtils.shareImage(activity, bitmap, listOfNotNull(shareTitle, shareText).joinToString("\n"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 102) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionDenied = false
            shareChosenCard()
        } else {
            permissionDenied = true
            setIconsVisible(true)
        }
    }

    /** A tooltip under [view]; it closes on a tap, or after [margin] ms when that is not 0. */
    fun showTooltip(view: View, message: String?, margin: Long) {
        val hostActivity = activity ?: return
        val builder = TooltipManager.TooltipBuilder(101)
        builder.setStyle(R.style.ToolTipLayout)
        builder.anchor(view, TooltipManager.TooltipPosition.BOTTOM)
        builder.option(TooltipManager.TooltipOption.DURATION, margin)
        builder.clickToHide(true)
        builder.text(message)
        builder.fadeIn(false)
        builder.withArrow(true)
        TooltipManager.create(hostActivity, builder.build()).show()
    }

    /** The two players' names over a card, each beside a mark in its colour. */
    fun applyLegend(tvPlayerA: android.widget.TextView, tvPlayerB: android.widget.TextView, ivPlayerA: ImageView,
                    ivPlayerB: ImageView, graphConfig: GraphConfig?) {
        tvPlayerA.text = playerInsights?.name
        tvPlayerB.text = player?.name
        val colors = graphConfig?.color ?: return
        if (colors.size > 1) {
            ivPlayerA.imageTintList = ColorStateList.valueOf(Color.parseColor(colors[0]))
            ivPlayerB.imageTintList = ColorStateList.valueOf(Color.parseColor(colors[1]))
        }
    }

    /** The colour of player A (index 0) or B (index 1) in a graph's config, grey without one. */
    fun playerColor(graphConfig: GraphConfig?, index: Int): Int {
        val colors = graphConfig?.color
        return if (colors != null && colors.size > index) Color.parseColor(colors[index]) else Color.GRAY
    }

    /**
     * One bar per label for each shown player, side by side: player A's left of the label and
     * player B's right of it. A player hidden by its legend toggle gets no bars.
     */
    fun drawBars(chart: BarChart, labels: List<String>, valuesA: List<Float>, valuesB: List<Float>, graphConfig: GraphConfig?,
                 showA: Boolean, showB: Boolean) {
        val sets = ArrayList<IBarDataSet>()
        if (showA) sets.add(barSet(valuesA.mapIndexed { i, v -> BarEntry(i - 0.2f, v) }, playerInsights?.name, playerColor(graphConfig, 0)))
        if (showB) sets.add(barSet(valuesB.mapIndexed { i, v -> BarEntry(i + 0.2f, v) }, player?.name, playerColor(graphConfig, 1)))
        chart.xAxis.valueFormatter = LabelFormatter(labels)
        chart.xAxis.granularity = 1f
        val data = BarData(sets)
        data.barWidth = 0.4f
        // Small enough for the two values of a label to stand apart over their bars.
        data.setValueTextSize(9f)
        chart.description.isEnabled = false
        chart.data = data
        chart.invalidate()
    }

    private fun barSet(entries: List<BarEntry>, label: String?, color: Int): BarDataSet {
        val set = BarDataSet(ArrayList(entries), label ?: "")
        set.color = color
        return set
    }

    /** One line for each shown player, through the (x, y) points given. */
    fun drawLines(chart: LineChart, pointsA: List<Pair<Float, Float>>, pointsB: List<Pair<Float, Float>>, graphConfig: GraphConfig?,
                  showA: Boolean, showB: Boolean) {
        val sets = ArrayList<ILineDataSet>()
        if (showA) sets.add(lineSet(pointsA, playerInsights?.name, playerColor(graphConfig, 0)))
        if (showB) sets.add(lineSet(pointsB, player?.name, playerColor(graphConfig, 1)))
        chart.description.isEnabled = false
        chart.data = LineData(sets)
        chart.invalidate()
    }

    private fun lineSet(points: List<Pair<Float, Float>>, label: String?, color: Int): LineDataSet {
        val set = LineDataSet(ArrayList(points.map { Entry(it.first, it.second) }), label ?: "")
        set.color = color
        set.setCircleColor(color)
        return set
    }

    /** The points of a graph for the innings a filter picked: 0 all, 1 to 4 that innings. */
    fun <T> inningsPoints(graph: InsightsGraph<T>?, index: Int): List<T>? = when (index) {
        1 -> graph?.one
        2 -> graph?.two
        3 -> graph?.three
        4 -> graph?.four
        else -> graph?.all
    }

    /** The innings a graph can be filtered by, the first named [allName]. */
    fun inningsFilters(allName: String, selected: Int): ArrayList<FilterModel> {
        val names = listOf(allName, "1st Innings", "2nd Innings", "3rd Innings", "4th Innings")
        return ArrayList(names.mapIndexed { i, name -> FilterModel(i.toString(), name, i == selected) })
    }

    /**
     * A player's wagon wheel in its own card: the card shows only with shots to draw. Legend rows
     * tagged by kind of shot (in the card) narrow the drawing to that kind.
     */
    fun drawWagonWheel(wagonWheelView: View, items: List<WagonWheelDataItem>?, card: View, legendListener: (ArrayList<*>, View) -> View.OnClickListener) {
        card.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        val ground = wagonWheelView.findViewById<WagonWheelImageView>(R.id.ivGround)
        ground.setDrawDataAll(items ?: emptyList())
        val all = ArrayList<WagonWheelDataItem>(items ?: emptyList())
        for (id in intArrayOf(R.id.tvShotDots, R.id.tvShotSingles, R.id.tvShotTwos, R.id.tvShotFours, R.id.tvShotSixes, R.id.tvShotOut)) {
            wagonWheelView.findViewById<View>(id)?.setOnClickListener(legendListener(all, wagonWheelView))
        }
    }

    /** Draws only the shots of one kind: 0 dots, 1 singles, 2 twos and threes, 4 fours, 6 sixes, 7 outs. */
    fun drawShots(type: Int, shots: ArrayList<*>, wagonWheelView: View) {
        val picked = shots.filterIsInstance<WagonWheelDataItem>().filter {
            val run = it.run ?: 0
            when (type) {
                7 -> it.isOut() == 1
                2 -> it.isOut() != 1 && (run == 2 || run == 3)
                else -> it.isOut() != 1 && run == type
            }
        }
        wagonWheelView.findViewById<WagonWheelImageView>(R.id.ivGround).setDrawDataAll(picked)
    }

    /** Whether [view] is at least partly on screen inside the page's scroll view. */
    fun isVisibleOnScreen(view: View?): Boolean {
        if (view == null || view.visibility != View.VISIBLE) return false
        val bounds = android.graphics.Rect()
        val scroll = findCachedViewById(R.id.nestedScrollView) ?: return false
        scroll.getHitRect(bounds)
        return view.getLocalVisibleRect(bounds)
    }

    fun showError(show: Boolean, message: String?) {
        val tvMessage = findCachedViewById(R.id.tvMessage) as? android.widget.TextView ?: return
        tvMessage.visibility = if (show) View.VISIBLE else View.GONE
        tvMessage.text = message
    }

    /** Names the x values of a chart by the labels at their rounded positions. */
    class LabelFormatter(private val labels: List<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val index = Math.round(value)
            return if (index in labels.indices) labels[index] else ""
        }
    }
}
