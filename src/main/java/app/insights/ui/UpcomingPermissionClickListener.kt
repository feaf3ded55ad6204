/*
 * Handles the buttons of the storage-permission prompt on the upcoming match screen; any other
 * view id does nothing.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.fcl.R

class UpcomingPermissionClickListener(private val activity: UpcomingMatchInsightsActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            // Declining the permission still makes the share icons visible.
            R.id.btnNegative -> activity.runSetShareIconsVisible(true)
            // The result arrives with request code 102, so the activity's permission callback must
            // check for that value.
            R.id.btnPositive -> activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
