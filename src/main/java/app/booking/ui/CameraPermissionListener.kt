/*
 * Click listener for a prompt's positive button that requests the camera permission for an
 * activity. The two secondary constructors read the request code from the given activity's
 * cameraPermissionRequestCode. The permission result therefore reaches that activity under its own
 * code.
 */
package app.booking.ui

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.fcl.R

    class CameraPermissionListener(val activity: Activity, private val requestCode: Int) : View.OnClickListener {
        constructor(activity: AddCoachActivityKt) : this(activity, activity.cameraPermissionRequestCode)
        constructor(activity: ServicesImagesActivityKt) : this(activity, activity.cameraPermissionRequestCode)

        override fun onClick(v: View?) {
            // Clicks on any view other than btnPositive are ignored. The view must not be null, or
            // the !! throws.
            when (v!!.id) {
                R.id.btnPositive -> {
                    // The result comes back to the activity under its camera request code.
                    ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), requestCode)
                }
            }
        }
    }
