/*
 * Opens the seller edit screen for a result, passing the profile's current sellerInfo and applying
 * the start animations. Its code matches SellerProfileEditMenuListener.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

/**
 * Listener that opens [EditSellerProfileActivityKt] for the seller of [SellerProfileActivityKt].
 *
 * @param sellerProfile [SellerProfileActivityKt]
 */
class SellerInfoEditClickListener(private val sellerProfile: SellerProfileActivityKt) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(sellerProfile, EditSellerProfileActivityKt::class.java)
        // The edit screen receives the current seller info under the "seller_info" key.
        intent.putExtra("seller_info", sellerProfile.sellerInfo)
        // editSellerRequestCode lets the profile activity recognise the edit screen's result.
        sellerProfile.startActivityForResult(intent, sellerProfile.editSellerRequestCode)
        sellerProfile.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }

}
