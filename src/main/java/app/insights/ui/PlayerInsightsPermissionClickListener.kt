/*
 * Asks for permission to write to external storage when the positive button is clicked, and
 * ignores clicks on any other view.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class PlayerInsightsPermissionClickListener(private val fragment: PlayerInsightsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            // The result arrives at the fragment's onRequestPermissionsResult with request code
            // 102.
            R.id.btnPositive -> fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
