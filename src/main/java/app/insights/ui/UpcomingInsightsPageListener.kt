/*
 * Page listener for the upcoming match insights pager: it switches the visible section and asks
 * the activity to load the bowling fragment for the chosen page.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager

import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt

class UpcomingInsightsPageListener(private val activity: UpcomingMatchInsightsActivityKt) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        i: Int,
        v: Float,
        i2: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Page 0 shows batting and page 1 shows bowling. Any other index leaves the section
        // unchanged.
        when (position) {
            0 -> activity.showBattingSection()
            1 -> activity.showBowlingSection()
        }

        // Called for every page, including page 0.
        activity.runLoadBowlingFragment(position)
    }

    override fun onPageScrollStateChanged(i: Int) {
    }
}
