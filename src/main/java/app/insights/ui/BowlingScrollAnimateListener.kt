/*
 * Animates each bowling insights chart each time it scrolls into view. visibleCharts remembers
 * which charts were visible at the last check. becameVisible is true only when a chart goes from
 * hidden to visible. onScrollChanged runs that check for eight charts and animates only the ones
 * that have just appeared.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart

/**
 * Runs on every scroll change. A chart is animated when isChartVisible starts reporting it as visible,
 * and not again until it has left the screen.
 */
internal class BowlingScrollAnimateListener(val fragment: BowlingInsightsFragment) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * Holds the IDs of charts that were visible at the last check. An ID is removed once its chart
     * is off screen, so the chart animates again when it comes back.
     */
    private val visibleCharts = mutableSetOf<Int>()

    /**
     * If the chart is hidden, its ID is dropped and the method returns false. If it is visible,
     * add returns true only when the ID was absent: a chart seen on two scrolls in a row gives
     * true, then false.
     */
    private fun becameVisible(id: Int): Boolean {
        if (!fragment.isChartVisible(fragment.requireView().findViewById(id))) {
            visibleCharts.remove(id)
            return false
        }
        return visibleCharts.add(id)
    }

    override fun onScrollChanged() {
        val scrollBounds = Rect()
        val nestedScrollView = fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
        nestedScrollView.getHitRect(scrollBounds)
        // Each check updates visibleCharts even when it returns false, so every chart is checked
        // on every scroll and no early return is allowed.
        if (becameVisible(R.id.chartOverCount)) {
            // The chart animates along both axes, 2000 ms on each.
            fragment.requireView().findViewById<BarChart>(R.id.chartOverCount).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTotalRuns)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTotalWickets)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTypeOfWicket)) {
            // Pie charts use the same animateXY call; only the view type looked up differs.
            fragment.requireView().findViewById<PieChart>(R.id.chartTypeOfWicket).animateXY(2000, 2000)
        }

        if (becameVisible(R.id.chartExtras)) {
            fragment.requireView().findViewById<PieChart>(R.id.chartExtras).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartPositionWiseWickets)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartMatchWicket)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartMatchWicket).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTypesOfRuns)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).animateXY(2000, 2000)
        }
    }
}
