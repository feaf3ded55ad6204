package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.PieChart

class ChartScrollListener(private val fragment: TournamentInsightsFragment): ViewTreeObserver.OnScrollChangedListener{
    /**
     * Runs on every scroll change, so a fully visible chart replays its animation each time the
     * view scrolls.
     */
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.requireView().findViewById<NestedScrollView>(R.id.focusAwareView)
            .getHitRect(scrollBounds)
        // Each chart is checked on its own, so several can animate at once. Each animation runs
        // 2000 ms on both X and Y.
        if (fragment.isFullyVisible(fragment.requireView().findViewById<PieChart>(R.id.chartWinningCount))
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartWinningCount)
                .animateXY(2000, 2000)
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<PieChart>(R.id.chartTypeOfWickets))
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartTypeOfWickets)
                .animateXY(2000, 2000)
        }
        if (fragment.isFullyVisible(fragment.requireView().findViewById<PieChart>(R.id.chartExtras))
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartExtras)
                .animateXY(2000, 2000)
        }
    }

}
