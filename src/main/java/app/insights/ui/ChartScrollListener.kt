/*
 * Listens for scroll changes on the fragment's view and plays a two-second pie chart animation on
 * each of three charts. A set of chart ids records which charts are already fully visible. A chart
 * is animated only on the scroll change where it enters that set.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView

import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.PieChart

class ChartScrollListener(private val fragment: TournamentInsightsFragment): ViewTreeObserver.OnScrollChangedListener{

    /**
     * Ids of charts counted as fully visible. An id is removed as soon as its chart is no longer
     * fully visible, so it can animate again later.
     */
    private val visibleCharts = mutableSetOf<Int>()

    /**
     * Returns true only when the chart becomes fully visible, because Set.add returns false when
     * the id is already present.
     */
    private fun becameVisible(id: Int): Boolean {
        if (!fragment.isFullyVisible(fragment.requireView().findViewById(id))) {
            visibleCharts.remove(id)
            return false
        }
        return visibleCharts.add(id)
    }
    /**
     * Runs on every scroll change. A chart animates when it becomes fully visible, and not again
     * until it has left the screen.
     */
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        fragment.requireView().findViewById<NestedScrollView>(R.id.focusAwareView)
            .getHitRect(scrollBounds)
        if (becameVisible(R.id.chartWinningCount)
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartWinningCount)
                .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartTypeOfWickets)
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartTypeOfWickets)
                .animateXY(2000, 2000)
        }
        if (becameVisible(R.id.chartExtras)
        ) {
            fragment.requireView().findViewById<PieChart>(R.id.chartExtras)
                .animateXY(2000, 2000)
        }
    }

}
