/*
 * Checks the penalty run form of the activity and, when it is complete, passes a reason to
 * PenaltyRunActivityKt.addPenaltyRun. A runs value is required first. The reason then comes from
 * the other text field or from the item selected in the activity's adapter. Each missing input
 * hides the keyboard and shows its own error toast instead.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt

class PenaltyRunSubmitListener(val activity: PenaltyRunActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isEmpty(activity.findViewById<EditText>(R.id.etRuns).text.toString())) {
            // In this mode, the text of etOther is passed on as it is, without the emptiness check
            // used below.
            if (activity.isOtherReason) {
                val otherRunMsg = activity.findViewById<EditText>(R.id.etOther).text.toString()
                PenaltyRunActivityKt.addPenaltyRun(activity, otherRunMsg)
            } else if (activity.adapter != null) {
                var reason = ""
                if (activity.findViewById<EditText>(R.id.etOther).visibility == View.VISIBLE) {
                    reason =
                        if (AppUtils.isEmpty(activity.findViewById<EditText>(R.id.etOther).text.toString()))
                            activity.getString(com.norvirex.fcl.R.string.other_reason)
                        else
                            activity.findViewById<EditText>(R.id.etOther).text.toString()
                } else {
                    // A value of -1 means nothing is selected; reason then stays empty, so the
                    // check below skips the call. For example, selectionIndex 2 takes
                    // data[2].name.
                    if (activity.adapter!!.selectionIndex == -1) {
                        AppUtils.hideKeyboard(activity, activity.findViewById(R.id.etRuns))
                        AppUtils.showToast(
                            activity,
                            activity.getString(com.norvirex.fcl.R.string.error_select_reason),
                            1,
                            true
                        )
                    } else {
                        reason =
                            activity.adapter!!.data[activity.adapter!!.selectionIndex].name
                    }
                }
                if (!AppUtils.isEmpty(reason))
                    PenaltyRunActivityKt.addPenaltyRun(activity, reason)
            } else {
                AppUtils.hideKeyboard(activity, activity.findViewById(R.id.etRuns))
                AppUtils.showToast(
                    activity,
                    activity.getString(com.norvirex.fcl.R.string.error_select_team_for_penalty),
                    1,
                    true
                )
            }
        } else {
            AppUtils.hideKeyboard(activity, activity.findViewById(R.id.etRuns))
            AppUtils.showToast(
                activity,
                activity.getString(com.norvirex.fcl.R.string.error_enter_penalty_run),
                1,
                true
            )
        }
    }
}
