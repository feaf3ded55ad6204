/*
 * Click handler for the NRR screen: when the activity's validateInput returns true, it hides the
 * keyboard and calls submitNrrRequest; if validation fails, it does nothing.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.android.util.AppUtils

/**
 * Validates the input and submits the NRR request.
 */
class CalculateNrrClickListener(private val activity: CalculateNRRActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.validateInput()) {
            AppUtils.hideKeyboard(activity)
            activity.submitNrrRequest()
        }
    }
}
