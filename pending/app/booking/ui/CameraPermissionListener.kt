package app.booking.ui

import android.view.View
import androidx.core.app.ActivityCompat
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.norvirex.fcl.R

    /**
     * Only the dialog's positive button asks for the camera permission; any other click does
     * nothing.
     */
    class CameraPermissionListener(val activity: AddCoachActivityKt) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.btnPositive -> {
                    // The result comes back to the activity under its cameraPermissionRequestCode.
                    ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), activity.cameraPermissionRequestCode)
                }
            }
        }
    }
