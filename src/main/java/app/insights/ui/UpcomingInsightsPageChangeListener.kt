/*
 * Reacts to page selection in the upcoming-match insights pager and ignores scroll events. Pages 0
 * and 1 each trigger their own handler, and every selected position, including any above 1, is
 * then passed to runLoadBattingFragment.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt

class UpcomingInsightsPageChangeListener(
    private val activity: UpcomingMatchInsightsActivityKt
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> UpcomingMatchInsightsActivityKt.runOnBattingPageSelected(activity)
            1 -> UpcomingMatchInsightsActivityKt.runOnBowlingPageSelected(activity)
        }
        UpcomingMatchInsightsActivityKt.runLoadBattingFragment(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
