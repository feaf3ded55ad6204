package app.fragment

import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.GlobalScanActivityKt

/**
 * Rebuilds the scan screen's options menu and moves the pager to the activity's stored page.
 */
internal class ViewPagerRefreshRunnable(private val activity: GlobalScanActivityKt) : Runnable {
    override fun run() {
        activity.invalidateOptionsMenu()
        val viewPager = activity.findViewById<ViewPager>(R.id.pager)
        // The pager has to be found again here, and position is read when this runs, not when the
        // runnable was built.
        viewPager.currentItem = activity.position
    }
}
