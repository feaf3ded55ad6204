/*
 * Marks team A as the chosen winner by storing its id as the last clicked position, then
 * highlights firstView and clears secondView.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class UpcomingMatchFirstTabClick(private val activity: UpcomingMatchInfoActivityKt,
                                 private val firstView: View,
                                 private val secondView: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.lastClickedPosition = activity.teamAId
        activity.selectCard(firstView)
        activity.deselectCard(secondView)
    }
}
