package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

class SellerProfileEditClickListener(
    @JvmField val activity: SellerProfileActivityKt
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Editing opens only for a profile with a positive sellerId. The stored photo URL is
        // cleared before the editor opens.
        if (SellerProfileActivityKt.getSellerProfile(activity)?.sellerId != null && (SellerProfileActivityKt.getSellerProfile(activity)?.sellerId
                ?: 0) > 0
        ) {
            SellerProfileActivityKt.setProfilePhotoUrl(activity, null)
            SellerProfileActivityKt.openEditSellerProfile(activity)
        }
    }
}
