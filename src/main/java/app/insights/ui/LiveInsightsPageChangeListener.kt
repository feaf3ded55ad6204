/*
 * Reacts to ViewPager page selection for the live insights activity. Page 0 refreshes team players
 * and page 1 refreshes attacking batsmen. Every selection then shows the batting fragment for that
 * position, and scroll callbacks do nothing.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt

class LiveInsightsPageChangeListener(val activity: LiveMatchInsightsActivityKt) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                activity.refreshTeamPlayers()
            }
            1 -> {
                activity.refreshAttackingBatsmen()
            }
        }

        // Runs for any position, including ones above 1.
        activity.showBattingFragment(position)
    }
}
