/*
 * Page change listener for the match detail activity that highlights the first fielder on page 0
 * and the second on page 1. Other pages and scroll events do nothing.
 */
package app.scorecard.listeners

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.scorecard.PlayerMatchDetailActivity

class PlayerMatchPageChangeListener(private val activity: PlayerMatchDetailActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.highlightFielder1()
            1 -> activity.highlightFielder2()
        }
    }
}
