/*
 * Handles the two buttons of a storage permission prompt on the scan tag screen. The positive
 * button requests write access with request code 102; the negative button shows the scan controls
 * again.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.ViewScanTagActivityKt
import com.norvirex.fcl.R

class ScanTagPermissionClick(val activity: ViewScanTagActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPositive -> {
                activity.requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            }

            R.id.btnNegative -> {
                activity.setScanControlsVisibleFor(true)
            }
        }
    }
}
