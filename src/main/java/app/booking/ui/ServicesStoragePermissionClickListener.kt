/*
 * Asks for storage write access from the services profile screen when the positive button is
 * clicked.
 */
package app.booking.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.norvirex.fcl.R

class ServicesStoragePermissionClickListener(
    private val activity: ServicesProfileActivity
) : View.OnClickListener {
    /**
     * A click on any other view does nothing.
     */
    override fun onClick(view: View) {
        // Only the positive button requests storage write access, under request code 102.
        if (view.id == R.id.btnPositive) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
