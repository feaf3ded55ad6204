/*
 * Reacts to page selection in the player insights pager by setting icon visibility from a stored
 * tab flag and running the matching tab handler for pages 0 to 2, then forwarding the position to
 * the fragment.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager

class TabPageChangeListener(private val fragment: PlayerInsightsFragment) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                fragment.setIconsVisibility(fragment.tabOneFlag!!)
                fragment.onTabOneSelected()
            }
            1 -> {
                fragment.setIconsVisibility(fragment.tabTwoFlag!!)
                fragment.onTabTwoSelected()
            }
            2 -> {
                fragment.setIconsVisibility(fragment.tabTwoFlag!!)
                fragment.onTabThreeSelected()
            }
        }
        // Forwarded for every position, including ones the when skips, but only while a tab
        // callback is set.
        if (fragment.activeTabCallback != null) {
            fragment.handlePageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
