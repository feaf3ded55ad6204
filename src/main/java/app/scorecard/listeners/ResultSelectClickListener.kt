/*
 * Confirms the winning team in the match-end dialog. If a team was picked, it closes the dialog
 * and submits "Resulted" with the picked id. Otherwise it shows a select-team message.
 */
package app.scorecard.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class ResultSelectClickListener(private val activity: UpcomingMatchInfoActivityKt, private val dialog: AlertDialog,
                                private val teamName: String)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        // A value of 0 means no team card was tapped, since the tab click listeners store a team
        // id here.
        if (activity.lastClickedPosition != 0) {
            dialog.dismiss()
            activity.submitMatchEnd("Resulted", teamName, activity.lastClickedPosition.toString())
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.select_win_team), 1, false)
        }
    }
}
