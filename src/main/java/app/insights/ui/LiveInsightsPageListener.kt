/*
 * Refreshes the data for the selected bowling page, then switches to that page's fragment. Page 1
 * refreshes the bowling order, page 0 the team bowlers, and any other page refreshes nothing.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt

class LiveInsightsPageListener(private val activity: LiveMatchInsightsActivityKt) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        when (position) {
            1 -> {
                LiveMatchInsightsActivityKt.refreshBowlingOrder(activity)
            }
            0 -> {
                LiveMatchInsightsActivityKt.refreshTeamBowlers(activity)
            }
        }
        // Runs for every position, including positions with no refresh case.
        LiveMatchInsightsActivityKt.showBowlingFragment(activity, position)
    }
}
