package app.tournament.ui

import android.view.View
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R

/**
 * Submit button click listener
 */
internal class PinSubmitListener
/**
 * Instantiates a new Pin submit listener.
 *
 * @param fragment the fragment
 */
    (private val fragment: PinFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // An invalid pin shows the error toast and stops, so submitPin runs only after isPinValid
        // passes.
        if (!PinFragment.isPinValid(fragment)) {
            AppUtils.showToast(fragment.activity, fragment.getString(R.string.error_set_pin_msg), Toast.LENGTH_LONG, false)
            return
        }

        PinFragment.submitPin(fragment)
    }
}
