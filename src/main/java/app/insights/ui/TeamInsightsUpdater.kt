/*
 * Runnable that sets the badge on a TeamInsighsActivity. A value of zero hides tvBadgeCount; any
 * other value, negatives included, shows it with that number.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.TeamInsighsActivity

class TeamInsightsUpdater(private val activity: TeamInsighsActivity, val value: Int) : Runnable {
    override fun run() {
        if (value == 0) {
            activity.tvBadgeCount!!.visibility = View.GONE
        } else {
            activity.tvBadgeCount!!.visibility = View.VISIBLE
            activity.tvBadgeCount!!.text = value.toString()
        }

    }
}
