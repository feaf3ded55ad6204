/*
 * Asks for write access to external storage when the dialog's positive button is tapped. Taps on
 * other views are ignored.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class FaceOffInsightsPermissionClickListener(private val fragment: FaceOffInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.btnPositive) {
            // Code 102 is the request code that the fragment's permission-result callback receives
            // with the outcome.
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 102
            )
        }
    }
}
