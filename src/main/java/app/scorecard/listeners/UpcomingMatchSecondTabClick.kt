/*
 * Marks team B as the chosen winner by storing its id, which ResultSelectClickListener later
 * submits. It then highlights firstView and clears secondView.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class UpcomingMatchSecondTabClick(private val activity: UpcomingMatchInfoActivityKt,
                                  private val firstView: View,
                                  private val secondView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.lastClickedPosition = activity.teamBId
        activity.selectCard(firstView)
        activity.deselectCard(secondView)
    }
}
