/*
 * Click handler that opens the activity's team players view with argument 0.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class MatchInfoClickListener(val activity: UpcomingMatchInfoActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openTeamPlayers(0)
    }
}
