/*
 * Only the dialog's positive button acts. It dismisses the dialog, opens past-match insights with
 * the activity's match_id, and finishes the live activity. Other buttons do nothing.
 */
package app.insights.ui

import android.content.DialogInterface
import android.content.Intent
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT

class LiveInsightsDialogClickListener(private val activity: LiveMatchInsightsActivityKt) : DialogInterface.OnClickListener {
    override fun onClick(it: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // The DialogInterface is asserted non-null, so a null dialog throws here.
                it!!.dismiss()
                var intent = Intent(activity, PastMatchInsightActivityKT::class.java)
                intent.putExtra("match_id", activity.matchId)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
