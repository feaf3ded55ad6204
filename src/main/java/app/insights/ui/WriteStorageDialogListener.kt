/*
 * For the average-runs fragment, negative closes the dialog with true, positive requests
 * write-storage permission under request code 102, and any other view id is ignored.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

// Handles the buttons of the WRITE_EXTERNAL_STORAGE permission dialog

internal class WriteStorageDialogListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNegative -> fragment.closePermissionDialog(true)
            R.id.btnPositive -> fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
