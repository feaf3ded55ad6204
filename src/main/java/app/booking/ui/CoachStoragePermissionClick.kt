package app.booking.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.norvirex.fcl.R

class CoachStoragePermissionClick(val activity: CoachDetailActivity) : View.OnClickListener {
    // Requests the storage permission when the positive button is pressed.
    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            // The permission result arrives with request code 102, so any check on that result
            // must use the same value.
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
