/*
 * A Runnable tied to one CoachDetailActivity that looks up app_bar_layout each time it runs, so it
 * must run only after that layout has been inflated.
 */
package app.booking.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.google.android.material.appbar.AppBarLayout

class CoachAppBarExpander(val activity: CoachDetailActivity) : Runnable {
    // Collapses the app bar with animation.
    override fun run() {
        val appBarLayout = activity.findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout.setExpanded(false, true)
    }
}
