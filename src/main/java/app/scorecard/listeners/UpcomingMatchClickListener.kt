/*
 * Click handler that asks the activity to open team players, always passing 1.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class UpcomingMatchClickListener(private val activity: UpcomingMatchInfoActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.openTeamPlayers(1)
    }
}
