/*
 * Asks for write-storage permission only when the dialog's positive button is clicked. Other views
 * are ignored.
 */
package app.scorecard.listeners

import android.Manifest
import android.view.View
import com.norvirex.norvirex.scorecard.PlayerMatchDetailActivity
import com.norvirex.fcl.R

class WriteStoragePermissionClickListener(private val activity: PlayerMatchDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.btnPositive) {
            // The result goes to the activity's onRequestPermissionsResult with request code 102.
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
