/*
 * Brings the history activity back in line with its current page. It rebuilds the options menu,
 * sets the title for that page, and moves the pager to the same index.
 */
package app.challenges

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.team.ArrangeMatchHistoryActivityKt

class HistoryRefreshRunnable(private val activity: ArrangeMatchHistoryActivityKt) : Runnable {

    override fun run() {
        activity.invalidateOptionsMenu()
        activity.updateTitle(activity.getCurrentPage())
        activity.findViewById<ViewPager>(R.id.pager).setCurrentItem(activity.getCurrentPage())
    }

}
