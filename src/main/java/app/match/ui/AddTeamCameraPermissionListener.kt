/*
 * When the positive button is tapped, asks the host activity for camera permission under
 * AddTeamFragment.requestCameraPermission; clicks on any other view are ignored.
 */
package app.match.ui

import android.view.View
import androidx.core.app.ActivityCompat
import com.norvirex.fcl.R

internal class AddTeamCameraPermissionListener(private val fragment: AddTeamFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            ActivityCompat.requestPermissions((fragment.activity)!!, arrayOf("android.permission.CAMERA"), AddTeamFragment.requestCameraPermission)
        }
    }
}
