/*
 * Animates the bowling comparison bar charts as they scroll into view. On each scroll change, each
 * chart's visibility is checked through the fragment. Ids of visible charts are kept in
 * visibleCharts, so an animation starts only when a chart enters the screen. The type-of-wickets
 * list adapter is refreshed while that list is visible.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

internal class BowlingComparisonScrollListener(private val fragment: BowlingComparisonFragment) :
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Holds the ids of charts that were on screen at the last check. An id leaves the set as soon
     * as its chart goes off screen.
     */
    private val visibleCharts = mutableSetOf<Int>()

    /**
     * Returns true only when the chart is visible now and was not visible at the previous check,
     * because add returns false for an id already in the set. Example: the states visible,
     * visible, hidden, visible give true, false, false, true.
     */
    private fun becameVisible(id: Int): Boolean {
        if (!fragment.isVisibleOnScreen(fragment.requireView().findViewById(id))) {
            visibleCharts.remove(id)
            return false
        }
        return visibleCharts.add(id)
    }
    /**
     * Runs on every scroll change. Each chart starts its 2000 by 2000 animation when it comes into
     * view, not again until it has left, and several can animate at once.
     */
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!.getHitRect(scrollBounds)
        if (becameVisible(R.id.chartTypesOfRuns)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns)
            .animateXY(2000, 2000)
        }
        // Unlike the charts, this refresh has no entry check, so it repeats on every scroll event
        // while the list is on screen.
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<RecyclerView>(R.id.rvTypeOfWickets))) {
            if (fragment.adapter != null) {
                fragment.adapter!!.notifyDataSetChanged()
            }
        }
        if (becameVisible(R.id.chartWicketsInMatches)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartWicketsInMatches)
            .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTotalRuns)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
            .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartOverCount)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartOverCount)
            .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTotalWickets)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets)
            .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartExtras)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartExtras)
            .animateXY(2000, 2000)
        }
    }
}
