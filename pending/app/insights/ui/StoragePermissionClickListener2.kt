/*
 * Handles the two buttons of a storage-permission prompt on BestFiveOverFragment.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class StoragePermissionClickListener2(private val fragment: BestFiveOverFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            // Declining only shows the share icons again.
            R.id.btnNegative -> BestFiveOverFragment.setShareIconsVisible(fragment, true)
            // 102 is the request code that comes back with the permission result.
            R.id.btnPositive -> fragment.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
