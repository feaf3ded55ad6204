/*
 * Keeps the edit screen's ball in step with the run field after every edit. A non-empty entry is
 * parsed and stored on the ball, and then decides which controls show. The bye group appears for
 * extraTypeId 2, 6 or 7 with non-zero runs, and the boundary checkbox appears only for 4 or 6. Any
 * other value hides and unchecks the checkbox and clears the ball's boundary flag.
 */
package app.scorecard.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup

import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.scorecardedit.EditBallActivity

import com.norvirex.android.util.AppUtils

class EditBallRunWatcher(private val activity: EditBallActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.edtRun).text!!.toString())) {
            // toInt throws if the text is not a whole number.
            val run = activity.findViewById<EditText>(R.id.edtRun).text!!.toString().toInt()

            // Runs on an extra delivery are stored as extra runs
            if (activity.ball.extraTypeId > 0) {
                // For example, extraTypeId 3 with 2 typed gives extraRun 2 and run 0.
                activity.ball.extraRun = run
                activity.ball.run = 0
            } else {
                activity.ball.run = run
                activity.ball.extraRun = 0
            }

            if (run != 0) {
                if (activity.ball.extraTypeId == 2 || activity.ball.extraTypeId == 6 || activity.ball.extraTypeId == 7) {
                    activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.VISIBLE
                }

                if (run == 4 || run == 6) {
                    // Only the checkbox is shown here; the ball's boundary flag is left as it is.
                    activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.VISIBLE
                } else {
                    activity.ball.setBoundry(0)
                    activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE
                    activity.findViewById<CheckBox>(R.id.cbIsBoundary).isChecked = false
                }
            } else {
                activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE
                activity.findViewById<CheckBox>(R.id.cbIsBoundary).isChecked = false
                // Zero runs also unchecks all three bye choices so none carries over from an
                // earlier value.
                activity.ball.setBoundry(0)

                activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.GONE
                activity.findViewById<RadioButton>(R.id.cbBye).isChecked = false
                activity.findViewById<RadioButton>(R.id.cbLegBye).isChecked = false
                activity.findViewById<RadioButton>(R.id.cbFromBat).isChecked = false
            }
        } else {
            // Cleared text resets the boundary flag and the controls but leaves run and extraRun
            // at their last values.
            activity.ball.setBoundry(0)
            activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE
            activity.findViewById<CheckBox>(R.id.cbIsBoundary).isChecked = false

            activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.GONE
            activity.findViewById<RadioButton>(R.id.cbBye).isChecked = false
            activity.findViewById<RadioButton>(R.id.cbLegBye).isChecked = false
            activity.findViewById<RadioButton>(R.id.cbFromBat).isChecked = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
