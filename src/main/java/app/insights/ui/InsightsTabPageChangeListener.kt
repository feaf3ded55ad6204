/*
 * Restyles the tabs when a page is selected: 0 gets the tournament style and 1 the overall style.
 * Every position then loads its fragment. Scroll callbacks do nothing.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager

class InsightsTabPageChangeListener(private val host: TournamentGroundInsightsFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> host.applyTournamentTabStyle()
            1 -> host.applyOverallTabStyle()
        }
        host.loadFragmentAt(position)
    }
}
