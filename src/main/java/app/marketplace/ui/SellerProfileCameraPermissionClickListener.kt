/*
 * Requests camera permission with the activity's request code when the dialog's positive button is
 * clicked, and ignores clicks on any other view.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

class SellerProfileCameraPermissionClickListener(private val activity: SellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.btnPositive) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), SellerProfileActivityKt.getCameraRequestCode(activity))
        }
    }
}
