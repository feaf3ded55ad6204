/*
 * Plays chart entry animations on the team insights screen as the user scrolls. It tracks which
 * charts are already in view, so each chart animates once each time it appears. The set of visible
 * ids is the only state, and it lasts as long as the listener.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart

/**
 * On every scroll event, starts the 2000 ms X and Y entry animation of each chart that has just
 * become fully visible. It does not replay while the chart stays in view.
 */
class TeamInsightsScrollListener(private val fragment: TeamInsightsFragment) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * Holds the ids of charts that were fully visible at the last check. An id leaves the set as
     * soon as its chart is not fully visible, which lets that chart animate again next time.
     */
    private val visibleCharts = mutableSetOf<Int>()

    /**
     * Returns true only when a chart moves into full visibility, because adding to a set returns
     * false for an id already present. For example, checks that find a chart hidden, visible,
     * visible, hidden, visible return false, true, false, false, true.
     */
    private fun becameVisible(id: Int): Boolean {
        if (!fragment.isFullyVisible(fragment.requireView().findViewById(id))) {
            visibleCharts.remove(id)
            return false
        }
        return visibleCharts.add(id)
    }
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).getHitRect(scrollBounds)
        // The five charts are checked on every call, independently of each other, so several can
        // start animating in one scroll event.
        if (becameVisible(R.id.chartRunsGiven)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartRunsGiven).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartRunsScored)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartRunsScored).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTypesOfRunsGiven)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsGiven).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTypesOfRunsScored)) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRunsScored).animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartExtras)) {
            fragment.requireView().findViewById<PieChart>(R.id.chartExtras).animateXY(2000, 2000)
        }
    }
}
