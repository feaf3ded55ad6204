/*
 * Asks for storage write permission from the post detail screen when the dialog's positive button
 * is clicked.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.fcl.R

/** Requests WRITE_EXTERNAL_STORAGE permission when the positive button is clicked. */
class StoragePermissionClickListener(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            // Other view ids are ignored. The answer comes back in the activity's permission
            // callback with request code 102.
            R.id.btnPositive -> activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
