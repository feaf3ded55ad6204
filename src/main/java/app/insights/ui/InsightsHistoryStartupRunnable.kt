/*
 * Runs when the insights history screen starts and resets the selected position to 0. In popup
 * mode it shows the popup only if the intent carries popup data. Otherwise, when the tab bar is
 * visible and the screen was opened from a match, it moves the pager to its third page.
 */
package app.insights.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.google.android.material.tabs.TabLayout

class InsightsHistoryStartupRunnable(private  val activity: InsightsHistoryActivityKt) :Runnable {
    override fun run() {
        activity.selectedPosition = 0
        if (activity.isPopupMode()) {
            if (activity.intent.hasExtra("extra_popup_data")) {
                activity.showPopup()
            }
        } else {
            val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)!!
            // hasExtra together with a false default means the jump happens only when fromMatch is
            // present and true.
            if (tabLayout.visibility == View.VISIBLE && activity.intent.hasExtra("fromMatch") && activity.intent.getBooleanExtra(
                    "fromMatch",
                    false)) {
                val viewPager = activity.findViewById<ViewPager>(R.id.pager)!!
                viewPager.currentItem = 2
            }
        }
    }
}
