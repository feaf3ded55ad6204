/*
 * Handles the same prompt for the scanner fragment. The positive button asks for write storage
 * access under request code 102; the negative button makes the fragment's buttons visible again.
 */
package app.fragment

import android.view.View
import com.norvirex.fcl.R

class SelectPermissionClick(val scanner: ViewScanTagFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPositive -> {
                scanner.requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            }

            R.id.btnNegative -> {
                ViewScanTagFragment.setButtonsVisible(scanner, true)
            }
        }
    }
}
