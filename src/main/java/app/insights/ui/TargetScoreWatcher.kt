/*
 * Recomputes the required run rate label each time the target score field changes, using the score
 * and overs captured when the watcher was created. Only afterTextChanged does work.
 */
package app.insights.ui

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.fcl.R as FclR
import com.norvirex.android.util.AppUtils

class TargetScoreWatcher(private val activity: LiveMatchInsightsActivityKt, private val currentScore: String, private val oversLimit: String, private val oversCompleted: String) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val currentInning = activity.liveMatchDetail.currentInning
        // In the second innings nothing is updated, so the label keeps its last text.
        if (currentInning != null && (currentInning == 2)) {
            return
        }
        // A rate is shown only for a target above the current score; an empty or lower target
        // blanks the label.
        if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.edtTargetScore).text.toString()) && currentScore.toInt() < activity.findViewById<EditText>(R.id.edtTargetScore).text.toString().toInt()) {
            // Overs are counted as balls, e.g. limit "20" and completed "12.3" leave 45 balls (7.5 overs).
            val oversLeft = (toBalls(oversLimit) - toBalls(oversCompleted)) / 6f
            if (oversLeft > 0) {
                // Runs still needed are target minus current score, always positive in this
                // branch.
                activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = activity.convertFloatValue(AppUtils.calculateRequiredRunRate(activity.findViewById<EditText>(R.id.edtTargetScore).text.toString().toInt() - currentScore.toInt(), oversLeft)).toString()
            } else {
                // With no balls left no rate can be computed, so the label is blanked and an error
                // shown.
                activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = ""
                AppUtils.showMessage(activity, activity.getString(FclR.string.error_no_balls_left) + "-- 2", 1, true)
            }
        } else {
            activity.findViewById<TextView>(R.id.tvTargetScoreRRR).text = ""
        }
    }

    /**
     * Reads the digit after the decimal point as balls: "4.5" gives 4 * 6 + round(0.5 * 10) = 29;
     * rounding absorbs float error in the tenths.
     */
    private fun toBalls(overs: String): Int {
        val value = AppUtils.toFloatValue(overs)
        val whole = value.toInt()
        return whole * 6 + Math.round((value - whole) * 10)
    }
}
