/*
 * Handles a permission prompt click on the seller profile: only the positive button requests
 * storage write permission, with request code 102, and other views are ignored.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

class SellerPermissionClickListener(private val activity: SellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPositive -> {
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            }
        }
    }
}
