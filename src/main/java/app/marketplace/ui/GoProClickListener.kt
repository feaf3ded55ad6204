/*
 * Opens the Go Pro screen from the seller profile activity with the app's forward transition.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

/**
 * Listener that opens [GoProActivityKt] from [SellerProfileActivityKt].
 *
 * @param sellerProfile [SellerProfileActivityKt]
 */
class GoProClickListener(private val sellerProfile: SellerProfileActivityKt) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The seller profile activity acts as the Context both for building the intent and for the
        // transition call.
        val intent = Intent(sellerProfile, GoProActivityKt::class.java)
        sellerProfile.startActivity(intent)
        AppUtils.applyActivityTransition(sellerProfile, true)
    }

}
