/*
 * Click handler for a storage-permission prompt: the negative button sets the fragment's
 * permissionDenied flag, and the positive one asks for write access under request code 102.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class BattingComparisonPermissionClickListener(val fragment: BattingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnNegative -> fragment.permissionDenied = true

            R.id.btnPositive -> {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    102
                )
            }
        }
    }
}
