/*
 * Opens the scoreboard for the notification's match, flagged as coming from a match and a
 * notification, then closes the notification screen.
 */
package app.scorecard.edit

import android.content.Intent
import android.view.View

import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecardedit.EditMatchScorecardNotification

import com.norvirex.android.util.AppUtils

/**
 * Click listener for view scoreboard.
 *
 * Opens scoreboard on click
 * */
class ViewScoreboardClickListener(private val notification: EditMatchScorecardNotification): View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(notification, ScoreBoardActivity::class.java)
        intent.putExtra("showHeroes", true)
        intent.putExtra("fromMatch", true)
        intent.putExtra("match_id", notification.matchId)
        intent.putExtra("extra_from_notification", true)
        notification.startActivity(intent)
        // The notification is recorded as shown before finish removes this screen, so going back
        // from the scoreboard does not return to it.
        AppUtils.setMatchNotificationShown(notification, true)
        notification.finish()
    }
}
