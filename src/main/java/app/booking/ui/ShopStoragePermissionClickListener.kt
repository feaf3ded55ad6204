/*
 * Requests write-storage permission under request code 102, but only when the clicked view is
 * btnPositive; a click on any other view using this listener does nothing.
 */
package app.booking.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.booking.CricketShopDetailActivity
import com.norvirex.fcl.R

internal class ShopStoragePermissionClickListener(
    private val activity: CricketShopDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
        }
    }
}
