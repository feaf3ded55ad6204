/*
 * Handles the two buttons of a storage permission dialog: the positive one requests
 * WRITE_EXTERNAL_STORAGE, the negative one restores the share icons; any other view id is ignored.
 */
package app.premium.feature

import android.Manifest
import android.view.View
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity
import com.norvirex.fcl.R

class PermissionDialogClickListener(private val activity: PremiumFeaturePaymentDetailsActivity) :
    View.OnClickListener {


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPositive -> activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                102
            )
            R.id.btnNegative -> activity.updateShareIcons(true)
        }
    }

}
