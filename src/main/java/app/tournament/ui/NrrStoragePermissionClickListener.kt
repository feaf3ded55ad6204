package app.tournament.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.fcl.R

/**
 * Click-listener for the storage permission dialog.
 *
 * Tapping the positive button requests `WRITE_EXTERNAL_STORAGE`.
 */
class NrrStoragePermissionClickListener(private val activity: CalculateNRRActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any other button in the dialog is ignored here.
        if (v.id == R.id.btnPositive) {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 102.
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
