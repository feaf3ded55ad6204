package app.fragment

import android.view.View
import com.norvirex.norvirex.user.SetPinActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

/**
 * Validates and submits the new PIN when the submit button is clicked.
 */
internal class SetPinClickListener(private val activity: SetPinActivityKt) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Connectivity is checked first, so a missing network shows its alert before the PIN is
        // checked at all.
        if (AppUtils.isNetworkConnected(activity)) {
            // The keyboard is hidden before validation, so it closes in both the valid and the
            // invalid case.
            AppUtils.hideKeyboard(activity, activity.hiddenPinField)
            if (activity.isPinValid()) {
                val pinEntryEditText = activity.hiddenPinField
                // The PIN text is read from the hidden input field, which is the same field whose
                // keyboard was closed.
                activity.requestSetPin(pinEntryEditText.text.toString())
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.error_set_pin_msg), 1, false)
            }
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.alert_no_internet_found), 1, false)
        }
    }

}
