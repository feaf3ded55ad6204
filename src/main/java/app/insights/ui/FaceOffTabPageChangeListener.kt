/*
 * Handles page selection in a two-page pager. Page 0 copies isPlayersSelected into emptyShown and
 * loads players. Page 1 does the same for teams. Other positions and scroll events do nothing.
 */
package app.insights.ui

import androidx.viewpager.widget.ViewPager

class FaceOffTabPageChangeListener(val fragment: FaceOffInsightsFragment): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 ->{
                fragment.emptyShown = fragment.isPlayersSelected!!
                fragment.loadPlayers()
            }
            1 ->{
                fragment.emptyShown = fragment.isTeamsSelected!!
                fragment.loadTeams()
            }
        }
    }

}
