package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import com.norvirex.fcl.R

/**
 * Requests the camera permission when the Positive button of the
 * permission rationale dialog is clicked.
 */
class CameraPermissionClickListener
    (private val activity: EditSellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks from any view other than btnPositive do nothing. The grant result arrives with
        // activity.permissionRequestCode.
        when (v?.id) {
            R.id.btnPositive -> androidx.core.app.ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(Manifest.permission.CAMERA),
                activity.permissionRequestCode
            )
        }
    }
}
