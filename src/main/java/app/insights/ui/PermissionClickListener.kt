package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

/**
 * This class will act as a listener for positive, negative buttons
 * when the permission dialog is displayed to the user.
 */
class PermissionClickListener(val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            // Closing with true reports that the user declined.
            R.id.btnNegative -> fragment.onPermissionDialogClosed(true)
            // Results of this request arrive with request code 102.
            R.id.btnPositive -> fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
