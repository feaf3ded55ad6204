/*
 * Asks the system for camera permission when the positive button is clicked, so the result reaches
 * the activity under its CAMERA_REQUEST_CODE.
 */
package app.booking.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import com.norvirex.fcl.R

class CommentatorCameraPermissionClickListener(private val commentatorActivity: AddCommentatorActivityKt):View.OnClickListener{
    override fun onClick(v: View?) {
        // A click on any other view id does nothing.
        if (v!!.id == R.id.btnPositive){
            androidx.core.app.ActivityCompat.requestPermissions(
                commentatorActivity,
                arrayOf<String>(Manifest.permission.CAMERA),
                commentatorActivity.CAMERA_REQUEST_CODE)
        }
    }
}
