/*
 * Animates two pie charts on FaceOffFragment as the user scrolls. On each scroll change it asks
 * the fragment whether each chart is visible, and replays that chart's animation when it goes from
 * hidden to visible.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.PieChart

class PieChartScrollListener(private val fragment: FaceOffFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * Each flag holds whether its chart was visible at the previous scroll step.
     */
    private var chartOutAnimated = false
    private var chartOutBetweenAnimated = false

    /**
     * Runs on every scroll step; a chart runs its 2000 ms X and Y animation once when it comes into
     * view, and again only after it has left the view.
     */
    override fun onScrollChanged() {
        val visibleArea = Rect()
        fragment.requireView().findViewById<NestedScrollView>(
            R.id.focusAwareView
        )!!.getHitRect(
            visibleArea
        )
        val chartOutVisible = fragment.isChartVisible(
                fragment.requireView().findViewById<PieChart>(R.id.chartOut)
            )
        if (chartOutVisible && !chartOutAnimated) {
            (fragment.requireView().findViewById<PieChart>(R.id.chartOut)!!
                .animateXY(2000, 2000))
        }
        // Set after the check, so if visibility over successive steps is false, true, true, false,
        // true, the chart animates at the second and fifth steps only.
        chartOutAnimated = chartOutVisible
        val chartOutBetweenVisible = fragment.isChartVisible(
                fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween)
            )
        if (chartOutBetweenVisible && !chartOutBetweenAnimated) {
            (fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween)!!
                .animateXY(2000, 2000))
        }
        chartOutBetweenAnimated = chartOutBetweenVisible
    }
}
