/*
 * Handles a permission prompt click: only the positive button asks the market search activity for
 * storage write permission, with request code 102, and other views are ignored.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.fcl.R

class MarketSearchPermissionListener(private val activity: ActivityMarketSearchKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPositive -> {
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            }
        }
    }

}
