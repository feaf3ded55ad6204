/*
 * Handles the dialog buttons on the upcoming-match screen. The positive button dismisses the
 * dialog, unsubscribes all topics and opens ScoreBoardActivity as a live match for the activity's
 * matchId, then finishes the current screen. Other buttons do nothing.
 */
package app.scorecard.listeners

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class LiveMatchDialogListener(val activity: UpcomingMatchInfoActivityKt) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            NorviRex.getInstance().unsubscribeAllTopics()
            val intent = Intent(activity, ScoreBoardActivity::class.java)
            intent.putExtra("isLiveMatch", true)
            intent.putExtra("showHeroes", false)
            intent.putExtra("match_id", activity.matchId)
            activity.startActivity(intent)
            // finish removes the upcoming-match screen from the back stack.
            activity.finish()
        }
    }
}
