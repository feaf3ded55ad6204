/*
 * Handles the two buttons of a storage-permission prompt in LiveMatchInsightsActivityKt. Positive
 * asks for the permission, and negative makes the insight buttons visible again.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.fcl.R

class StoragePermissionClickListener(private val activity: LiveMatchInsightsActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            // The system delivers the answer to the activity's permission result callback with
            // request code 102.
            R.id.btnPositive -> activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
            // Clicks from any other view id are ignored.
            R.id.btnNegative -> LiveMatchInsightsActivityKt.setInsightButtonsVisible(activity, true)
        }
    }
}
