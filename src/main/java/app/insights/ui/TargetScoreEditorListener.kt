/*
 * Handles the Done key on the target-score field of the live match screen. In the first innings it
 * requires the entered target to exceed targetRuns. It then takes the difference of two rate
 * strings and shows the required run rate or an error toast. It returns true to consume Done and
 * false for any other action.
 */
package app.insights.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.convertFloatValue

class TargetScoreEditorListener(val activity: LiveMatchInsightsActivityKt, val targetRuns: String, val currentRate: String, val requiredRate: String) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var retVal = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(activity)

            // A null innings or any innings other than 1 skips all checks, yet the Done action is
            // still consumed.
            val currentInning = activity.liveMatchDetail.currentInning
            if (currentInning != null && currentInning == 1) {
                // An empty field, or a value not above targetRuns, goes to the error branch at the
                // end.
                if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.edtTargetScore).text.toString()) && targetRuns.toInt() < activity.findViewById<EditText>(R.id.edtTargetScore).text.toString().toInt()) {
                    // Example: currentRate "8.0" and requiredRate "6.5" give 1.5, which passes;
                    // equal rates give 0 and take the error branch.
                    val requiredRunRate = AppUtils.toFloatSafe(currentRate) - AppUtils.toFloatSafe(requiredRate)
                    if (requiredRunRate > 0) {
                        // Example: targetRuns "150" and an entered "180" pass 30 runs with the
                        // rate difference, and the result goes through convertFloatValue before
                        // display.
                        val rate = AppUtils.calculateRequiredRate(
                            activity.findViewById<EditText>(R.id.edtTargetScore).text.toString().toInt() - targetRuns.toInt(),
                            requiredRunRate
                        )
                        activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = activity.convertFloatValue(rate).toString()
                    } else {
                        // The label is cleared before the toast so no earlier rate stays on
                        // screen.
                        activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = ""
                        AppUtils.showToast(
                            activity,
                            activity.getString(com.norvirex.fcl.R.string.error_no_balls_left) + "-- 1",
                            1,
                            true
                        )
                    }
                } else {
                    activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = ""
                    AppUtils.showToast(activity, activity.getString(com.norvirex.fcl.R.string.error_target_must_grater), 1, true)
                }
            }
            retVal = true
        }
        return retVal
    }
}
