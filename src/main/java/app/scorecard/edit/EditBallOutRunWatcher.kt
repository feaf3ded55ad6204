/*
 * Keeps the out-edit screen's ball in step with the run field after every edit. A non-empty entry
 * is parsed and stored on the ball, and then decides which controls show. The bye group appears
 * only for extraTypeId 2, 6 or 7 with non-zero runs. Empty text leaves the ball's run values
 * unchanged and only resets the controls.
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
import com.norvirex.norvirex.scorecardedit.EditBallOutActivity

import com.norvirex.android.util.AppUtils

class EditBallOutRunWatcher(private val activity: EditBallOutActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.edtRun).text!!.toString())) {
            // toInt throws if the text is not a whole number, and ball must be non-null.
            val run = activity.findViewById<EditText>(R.id.edtRun).text!!.toString().toInt()

            // Runs on an extra delivery are stored as extra runs
            if (activity.ball!!.extraTypeId > 0) {
                // For example, extraTypeId 3 with 2 typed gives extraRun 2 and run 0.
                activity.ball!!.extraRun = run
                activity.ball!!.run = 0
            } else {
                activity.ball!!.run = run
                activity.ball!!.extraRun = 0
            }

            if (run != 0) {
                if (activity.ball!!.extraTypeId == 2 || activity.ball!!.extraTypeId == 6 || activity.ball!!.extraTypeId == 7) {
                    activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.VISIBLE
                } else {
                    activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.GONE
                }

                if (run == 4 || run == 6) {
                    activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE
                } else {
                    // Runs other than 4 or 6 clear the ball's boundary flag.
                    activity.ball!!.setBoundry(0)
                    activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE
                }
            } else {
                activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE

                activity.findViewById<RadioGroup>(R.id.layBye).visibility = View.GONE
                // Zero runs unchecks all three bye choices so none is kept from an earlier value.
                activity.findViewById<RadioButton>(R.id.cbBye).isChecked = false
                activity.findViewById<RadioButton>(R.id.cbLegBye).isChecked = false
                activity.findViewById<RadioButton>(R.id.cbFromBat).isChecked = false
            }
        } else {
            // Cleared text resets the same controls as zero runs but does not touch the boundary
            // flag.
            activity.findViewById<CheckBox>(R.id.cbIsBoundary).visibility = View.GONE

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
