/*
 * Replays chart entry animations for whichever charts of the batting insights charts fragment are
 * on screen whenever the view tree scrolls. Each chart is checked with the fragment's
 * isViewVisible. The line chart animates along X for 2000 ms, and each bar chart animates along
 * both axes for 2000 ms. Because the listener fires on every scroll change, a chart that stays
 * visible is asked to animate again on each event.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart

class ChartsScrollListener(val fragment: BattingInsightsChartsFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {

        val scrollBounds = Rect()
        fragment.findCachedViewById(R.id.focusAwareView)!!.getHitRect(scrollBounds)

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartPlayingStyle))) {
            (fragment.findCachedViewById(R.id.chartPlayingStyle) as LineChart?)!!.animateX(2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartOutBetweenRuns))) {
            (fragment.findCachedViewById(R.id.chartOutBetweenRuns) as BarChart?)!!.animateXY(2000, 2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartOutBetweenBalls))) {
            (fragment.findCachedViewById(R.id.chartOutBetweenBalls) as BarChart?)!!.animateXY(2000, 2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartTotalRuns))) {
            (fragment.findCachedViewById(R.id.chartTotalRuns) as BarChart?)!!.animateXY(2000, 2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartTotalMatches))) {
            (fragment.findCachedViewById(R.id.chartTotalMatches) as BarChart?)!!.animateXY(2000, 2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartStrikeRate))) {
            (fragment.findCachedViewById(R.id.chartStrikeRate) as BarChart?)!!.animateXY(2000, 2000)
        }

        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.chartTypesOfRuns))) {
            (fragment.findCachedViewById(R.id.chartTypesOfRuns) as BarChart?)!!.animateXY(2000, 2000)
        }

        // The adapter null check comes first so the !! below only runs once the fragment holds an
        // adapter; the rebind then refreshes the out-types rows while they are shown.
        if (fragment.isViewVisible(fragment.findCachedViewById(R.id.rvOutTypes) as RecyclerView?) && fragment.adapter != null) {
            fragment.adapter!!.notifyDataSetChanged()
        }
    }
}
