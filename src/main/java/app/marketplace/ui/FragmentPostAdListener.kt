/*
 * Gates the creation of a new ad from the marketplace fragment. Logged-out users get a login
 * message and nothing else. Logged-in users with country code "+91" open the category chooser for
 * a result. All other users get a snackbar saying the market is not available in their country.
 * The steps and values match FragmentLoginPostAdListener.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar.Gravity
import app.main.ui.marketplace.MarketPlaceFragment

/**
 * Listener of [MarketPlaceFragment] that opens the category selection for a new post
 * when the user is logged in and has the country code +91.
 *
 * @param fragment [MarketPlaceFragment]
 */
class FragmentPostAdListener(private val fragment: MarketPlaceFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // This login check must come before reading currentUser's country code, which is only
        // consulted once a user is logged in.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showMessage(
                fragment.activity,
                fragment.getString(R.string.please_login_msg),
                3,
                true
            )

            return
        }

        // equals with ignoreCase true makes the match case-insensitive, so only the exact code
        // "+91" passes.
        if (NorviRex.getInstance().currentUser.countryCode.equals("+91", true)) {
            val intentChooseCategory = Intent(
                fragment.activity,
                ActivityChooseCategoryKt::class.java
            )
            // Passing readSellerRequestCode lets the fragment recognise this chooser's result when
            // it comes back.
            fragment.startActivityForResult(intentChooseCategory, fragment.readSellerRequestCode)
            AppUtils.applyActivityTransition(fragment.activity, true)
        }
        else {
            AppUtils.showSnackbar(
                    fragment.activity, Gravity.BOTTOM, 3000,
                    fragment.getString(R.string.market_not_available_in_country_msg), "",
                    3, true,
                    "", null, "", null
            )
        }
    }

}
