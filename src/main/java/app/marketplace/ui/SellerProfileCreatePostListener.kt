/*
 * Handles the seller profile's create-post button. Users whose country code equals "+91" (case
 * ignored) open the category chooser for a result under postRequestCode. Everyone else gets a
 * bottom snackbar saying the market is not available in their country. Unlike the fragment
 * listeners, there is no login check first.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar.Gravity

/**
 * Listener of [SellerProfileActivityKt] that opens the category selection for a new post
 * when the user has the country code +91.
 *
 * @param sellerProfile [SellerProfileActivityKt]
 */
class SellerProfileCreatePostListener(private val sellerProfile: SellerProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        // currentUser's country code is read directly, since this screen does no logged-out check
        // first.
        if (NorviRex.getInstance().currentUser.countryCode.equals("+91", true)) {
            val intentChooseCategory = Intent(
                sellerProfile,
                ActivityChooseCategoryKt::class.java
            )
            // The new post's outcome returns to the profile activity under postRequestCode, the
            // same code used when opening existing posts.
            sellerProfile.startActivityForResult(intentChooseCategory, sellerProfile.postRequestCode)
            AppUtils.applyActivityTransition(sellerProfile, true)
        }
        else {
            AppUtils.showSnackbar(
                sellerProfile, Gravity.BOTTOM, 3000,
                sellerProfile.getString(R.string.market_not_available_in_country_msg), "",
                3, true,
                "", null, "", null
            )
        }
    }

}
