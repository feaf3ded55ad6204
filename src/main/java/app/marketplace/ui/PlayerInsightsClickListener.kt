/*
 * Handles taps that open player insights from the seller profile. A signed-in user whose
 * isValidDevice is 1 goes to the insights screen for their own user id. Any other case shows the
 * cancelable device-list dialog instead.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import app.insights.ui.DeviceListDialogFragment
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

class PlayerInsightsClickListener(private val sellerProfile: SellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentUser = NorviRex.getInstance().currentUser
        // A null user, or any isValidDevice value other than 1, falls through to the device
        // dialog.
        if (currentUser != null && currentUser.isValidDevice == 1) {
            val intent = Intent(sellerProfile, PlayerInsighsActivity::class.java)
            intent.putExtra("playerId", currentUser.userId)
            sellerProfile.startActivity(intent)
            AppUtils.startTransition(sellerProfile, true)
        } else {
            // The dialog is not shown while the activity is finishing, so no fragment transaction
            // is started on a screen that is closing.
            if (!sellerProfile.isFinishing) {
                val f = DeviceListDialogFragment.newInstance()
                // style 1: dialog without title
                f.setStyle(1, 0)
                f.isCancelable = true
                f.show(sellerProfile.supportFragmentManager, "fragment_alert")
            }
        }
    }

}
