/*
 * Handles dialog buttons, and only the positive button does anything. It dismisses the dialog,
 * starts the live match insights activity with the same match_id extra, and finishes the upcoming
 * match activity so it leaves the back stack.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent

import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt

class UpcomingToLiveDialogListener(val activity: UpcomingMatchInsightsActivityKt): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog!!.dismiss()
            val intent = Intent(activity, LiveMatchInsightsActivityKt::class.java)
            intent.putExtra("match_id", activity.matchId)
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
