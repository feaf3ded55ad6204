/*
 * Confirms the rounds screen. In select mode it returns the id of the adapter's selected round as
 * the activity result and finishes, or shows a toast if nothing is selected. Outside select mode
 * it simply finishes.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt
import com.norvirex.fcl.R

class RoundSelectConfirmListener(val activity: TournamentRoundsActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {

        if (activity.selectMode) {

            // A selectedPosition of -1 means no round is chosen, which keeps the screen open.
            if (activity.adapter != null && activity.adapter!!.selectedPosition > -1) {
                val intent = Intent()
                intent.putExtra(
                    "tournament_round_id",
                    activity.adapter!!.getData()[activity.adapter!!.selectedPosition].roundId
                )
                activity.setResult(Activity.RESULT_OK, intent)
                AppUtils.finishActivity(activity)
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.msg_add_rounds), 1, false)
            }

        } else {
            AppUtils.finishActivity(activity)
        }
    }
}
