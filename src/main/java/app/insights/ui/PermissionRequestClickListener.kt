/*
 * Handles the two buttons of a storage permission prompt on the bowling insights screen. The
 * positive button asks for write-external-storage access, and the negative one reports a denial to
 * the fragment.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

/**
 * Click listener for permission request dialog
 */
internal class PermissionRequestClickListener(private val fragment: BowlingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPositive -> {
                // The fragment's permission result callback receives request code 102. Clicks on
                // any other view id fall through the when and are ignored.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    102
                )
            }
            R.id.btnNegative -> {
                fragment.onPermissionDenied(true)
            }
        }
    }
}
