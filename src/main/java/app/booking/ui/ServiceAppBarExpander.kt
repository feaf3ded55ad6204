/*
 * A Runnable tied to one ServicesProfileActivity that finds appBarLayout and collapses it with
 * animation each run, so the layout must already be inflated.
 */
package app.booking.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.google.android.material.appbar.AppBarLayout

class ServiceAppBarExpander(val activity: ServicesProfileActivity) : Runnable {
    // Collapses the app bar with animation.
    override fun run() {
        val appBarLayout = activity.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout.setExpanded(false, true)
    }
}
