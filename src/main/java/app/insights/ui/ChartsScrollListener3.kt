package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart

internal class ChartsScrollListener3(private val fragment: BowlingComparisonFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * Runs on every scroll change, so each visible chart restarts its 2000 by 2000 animation on
     * each call, and several can animate at once.
     */
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        // The !! throws if the layout has no nestedScrollView.
        fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!.getHitRect(scrollBounds)
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTypesOfRuns)
            .animateXY(2000, 2000)
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<RecyclerView>(R.id.rvTypeOfWickets))) {
            // When the adapter is null the wickets list is skipped.
            if (fragment.adapter != null) {
                fragment.adapter!!.notifyDataSetChanged()
            }
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartWicketsInMatches))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartWicketsInMatches)
            .animateXY(2000, 2000)
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalRuns)
            .animateXY(2000, 2000)
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartOverCount))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartOverCount)
            .animateXY(2000, 2000)
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartTotalWickets)
            .animateXY(2000, 2000)
        }
        if (fragment.isVisibleOnScreen(fragment.requireView().findViewById<BarChart>(R.id.chartExtras))) {
            fragment.requireView().findViewById<BarChart>(R.id.chartExtras)
            .animateXY(2000, 2000)
        }
    }
}
