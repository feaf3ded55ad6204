package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

/**
 * A simple [View.OnClickListener] supporting refresh seller profile.
 *
 * @param sellerProfile [SellerProfileActivityKt] to make the instance of this listener.
 */
class SellerProfileRefreshListener(private val sellerProfile: SellerProfileActivityKt) :
    View.OnClickListener {

    /**
     * Runs only when the seller id is present and positive, so a null or zero id makes the click
     * do nothing.
     */
    override fun onClick(v: View) {
        if (sellerProfile.sellerInfo?.sellerId != null && (sellerProfile.sellerInfo?.sellerId ?: 0) > 0) {
            sellerProfile.shareLink = null
            sellerProfile.loadSellerProfile()
        }
    }

}
