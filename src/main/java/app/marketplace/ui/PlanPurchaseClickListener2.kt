/*
 * Handles taps on the seller profile's plan-purchase control. Users whose country code equals
 * "+91", ignoring case, are sent to the plan chooser. Everyone else gets a bottom snackbar with
 * the not-available-in-country message.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar

class PlanPurchaseClickListener2(private val sellerProfile: SellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        // currentUser is dereferenced without a null check, so a user must be signed in when this
        // runs.
        if (NorviRex.getInstance().currentUser.countryCode.equals("+91",true)) {
            val intent = Intent(sellerProfile, ActivityChooseMarketPlacePlan::class.java)
            // Both ids are passed as -1 when the chooser is opened from this screen.
            intent.putExtra("market_place_id", -1)
            intent.putExtra("seller_id", -1)
            // The chooser's result returns to the seller profile under CHOOSE_PLAN_REQUEST.
            sellerProfile.startActivityForResult(
                intent,
                sellerProfile.CHOOSE_PLAN_REQUEST
            )
            AppUtils.startTransition(sellerProfile, true)
        } else {
            AppUtils.showSnackbar(sellerProfile, Flashbar.Gravity.BOTTOM, 3000L, sellerProfile.getString(R.string.market_not_available_in_country_msg), "", 3, true, "", null, "", null)
        }
    }
}
