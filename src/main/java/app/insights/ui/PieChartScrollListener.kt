package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.PieChart

class PieChartScrollListener(private val fragment: FaceOffFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * Runs on every scroll step, so a visible chart restarts its 2000 ms X and Y animation on each
     * scroll change.
     */
    override fun onScrollChanged() {
        val visibleArea = Rect()
        fragment.requireView().findViewById<NestedScrollView>(
            R.id.focusAwareView
        )!!.getHitRect(
            visibleArea
        )
        // Each chart is checked on its own, so both can animate in the same callback.
        if (fragment.isChartVisible(
                fragment.requireView().findViewById<PieChart>(R.id.chartOut)
            )
        ) {
            (fragment.requireView().findViewById<PieChart>(R.id.chartOut)!!
                .animateXY(2000, 2000))
        }
        if (fragment.isChartVisible(
                fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween)
            )
        ) {
            (fragment.requireView().findViewById<PieChart>(R.id.chartOutBetween)!!
                .animateXY(2000, 2000))
        }
    }
}
