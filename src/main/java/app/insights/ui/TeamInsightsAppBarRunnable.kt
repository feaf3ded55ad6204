/*
 * Collapses the activity's app bar layout, with animation, each time it is run.
 */
package app.insights.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.google.android.material.appbar.AppBarLayout

class TeamInsightsAppBarRunnable(val activity: TeamInsighsActivity) : Runnable {
    override fun run() {
        activity.findViewById<AppBarLayout>(R.id.app_bar_layout)!!.setExpanded(false, true)
    }
}
