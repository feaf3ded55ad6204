package app.main.insights.ui

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.fragment.app.Fragment
import com.norvirex.android.view.SquaredImageView
import com.norvirex.fcl.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import app.ui.common.tooltip.TooltipManager
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import app.insights.ui.LastMatchAdapter2

class BattingInsightsFragment : Fragment(), ResultCallback,
    TooltipManager.ChangeListener, SpanResultListener {

    private var helpIcon: SquaredImageView? = null
    private var typeface: Typeface? = null
    private var presenter: LastMatchAdapter2? = null

    /**
     * Shows or hides the info, share and filter icons of the insight cards.
     */
    private fun setIconsVisibility(visibility: Boolean) {
        // Every lookup goes through requireView, which throws when the fragment has no view. Call
        // this only while the view exists.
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
        // A null view is never revealed.
        if (view == null) return false
        val scrollBounds = Rect()
        // The tag must be an Int when present: 1 marks a view still waiting to be revealed, and 0
        // marks one already shown. Any other non-null tag type makes this cast throw.
        if (view.getLocalVisibleRect(scrollBounds) && view.tag != null && view.tag as Int == 1) {
            // The whole height of the view is within the visible window
            if (scrollBounds.height() >= view.height) {
                // Resetting the tag to 0 makes the reveal happen once. Later scroll checks on this
                // view then return false.
                view.tag = 0
                view.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    fun showTooltip(view: View, msg: String, duration: Long) {

        // Only a SquaredImageView anchor is remembered, so onTooltipHidden can reset its image.
        // Any other anchor leaves the previously stored icon in place.
        if (view is SquaredImageView)
            helpIcon = view

        // This throws if the fragment is not attached, so call it only while an activity is
        // present.
        val hostActivity = activity!!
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
        // Registers this fragment so onTooltipHidden runs when the tooltip closes.
        builder.listener(this)
        builder.withArrow(true)
        builder.typeface(typeface)

        builder.build()

        val tooltipView =
            TooltipManager.create(hostActivity, builder)
        tooltipView.show()

    }

    override fun onTooltipHidden(filterOption: TooltipManager.FilterOption?) {
        // When no icon was stored this does nothing. The field is cleared so a later hide cannot
        // reset an icon that belonged to an earlier tooltip.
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
        chart.description.isEnabled = false


        // Disable/Enable tools
        chart.setDrawBorders(false)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        // Zoom and scaling are off, but taps still highlight whole bars and show markers.
        chart.setHighlightFullBarEnabled(true)
        chart.setDrawMarkers(true)
        chart.setHighlightPerTapEnabled(true)
        chart.setTouchEnabled(true)

        // styling
        styleXAxis(chart.xAxis)
        styleYAxis(chart.axisLeft)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.extraBottomOffset = 5f

        // Hidden until scrolled fully into view
        chart.tag = 1
        // INVISIBLE, not GONE, keeps the chart's laid-out height. showIfFullyVisible compares that
        // height against the visible rect, and a GONE view would have no height to compare.
        chart.visibility = View.INVISIBLE

        applyChartTextStyle(chart)
    }

    fun applyChartTextStyle(chart: Chart<*>) {
        // This paint draws the chart's info text, such as the no-data message.
        chart.getPaint(Chart.PAINT_INFO).apply {
            // Paint text sizes are raw pixels, so 16dp is converted here; at density 2.0 this
            // gives 32px. The axis textSize values below take dp directly.
            textSize = dpToPx(16f)
            // This needs an attached context, like the other context!! lookups in this class.
            color = context!!.resources.getColor(R.color.gray_sub_title)
            typeface = this@BattingInsightsFragment.typeface
        }
    }

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    /**
     * Style y axis.
     *
     * @param axis the axis
     */
    private fun styleYAxis(axis: YAxis) {
        axis.typeface = typeface
        // This allows up to 8 labels; false lets the library use fewer instead of forcing exactly
        // 8.
        axis.setLabelCount(8, false)
        axis.textSize = 12f
        axis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Leaves 15 percent headroom above the tallest bar.
        axis.spaceTop = 15f
        axis.gridColor = context!!.resources.getColor(R.color.dark_gray)// set color of grid lines
        axis.setDrawGridLines(true)
        axis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        // The axis always starts at zero. With granularity 1, a maximum of 3 gives ticks 0, 1, 2,
        // 3 and never half steps.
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
        // X labels fall only on whole index values.
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context!!.resources.getColor(R.color.gray_sub_title)
        xAxis.axisLineColor = context!!.resources.getColor(R.color.dark_gray)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)

    }

    private fun stylePieChart(pieChart: PieChart?) {
        // A null chart throws here, so callers must pass an inflated PieChart.
        pieChart!!.description.isEnabled = false
        pieChart.setDrawHoleEnabled(false)
        pieChart.rotationAngle = 0f
        pieChart.setHighlightPerTapEnabled(true)
        // Slice values become shares of the total; for example, values 3 and 1 show as 75% and
        // 25%.
        pieChart.setUsePercentValues(true)
        val l = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.textColor = context!!.resources.getColor(com.norvirex.fcl.R.color.white)
        l.typeface = typeface
        l.textSize = 14f
        l.setDrawInside(false)
        // The built-in legend is not drawn. populateLegend reads this legend's colors and labels
        // to build a TableLayout instead.
        l.isEnabled = false
        pieChart.setEntryLabelColor(context!!.resources.getColor(R.color.pie_text))
        pieChart.setEntryLabelTypeface(typeface)
        pieChart.setEntryLabelTextSize(12f)
        pieChart.isRotationEnabled = false
        // Slice labels are off too, so names appear only in the table legend.
        pieChart.setDrawEntryLabels(false)

        // Hidden until scrolled fully into view
        pieChart.tag = 1
        // INVISIBLE keeps the pie's measured size so showIfFullyVisible can tell when all of it is
        // on screen.
        pieChart.visibility = View.INVISIBLE


        applyChartTextStyle(pieChart)
    }

    fun populateLegend(legendTable: TableLayout?, pieChart: PieChart) {
        val legend: Legend = pieChart.legend
        // Clearing first keeps repeated calls from stacking duplicate rows.
        legendTable!!.removeAllViews()
        legendTable.visibility = View.VISIBLE
        val colors = legend.colors
        for (i in 0 until legend.colors.size - 1) {
            val row: TableRow =
                layoutInflater.inflate(R.layout.table_row_legend, legendTable, false) as TableRow
            legendTable.addView(row)
            // The row layout must hold the color tile at child 0 and the label at child 1, or
            // these casts throw.
            val colorTile: LinearLayout = row.getChildAt(0) as LinearLayout
            val label: com.norvirex.android.view.TextView = row.getChildAt(1) as com.norvirex.android.view.TextView
            colorTile.setBackgroundColor(colors[i])
            label.text = (legend.labels[i])
            // Selection lets a marquee-ellipsized label scroll its text.
            label.isSelected = true
        }
    }

    private fun createLineDataSet(
        values: ArrayList<Entry>,
        title: String,
        color: Int
    ): LineDataSet {
        return LineDataSet(values, title).apply {
            // Only the line and its points are drawn; per-point value text is off.
            setDrawValues(false)
            this.color = color
            setCircleColor(Color.BLACK)
            lineWidth = 2f
            circleRadius = 3f
            setDrawCircles(true)
        }


    }

    companion object
}
