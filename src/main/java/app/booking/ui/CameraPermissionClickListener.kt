/*
 * Asks for the camera permission when the positive button is clicked; the answer returns to the
 * activity under its camera request code.
 */
package app.booking.ui

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.norvirex.fcl.R

class CameraPermissionClickListener(private val activity: AddUmpireActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks from any other view id do nothing, and a null view makes the !! throw.
        if (v!!.id == R.id.btnPositive)
            ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.CAMERA),
                    activity.CAMERA_PERMISSION_REQUEST_CODE)
    }
}
