/*
 * Requests the camera permission only when the clicked view is the positive button. It passes the
 * activity's cameraRequestCode so the permission result can be matched; any other view is ignored.
 */
package app.booking.ui

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import com.norvirex.norvirex.booking.AddScorerActivityKt
import com.norvirex.fcl.R

class CameraPermissionClick(val activity: AddScorerActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), activity.cameraRequestCode)
        }
    }
}
