package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

class SellerProfileCameraClickListener(
    @JvmField val activity: SellerProfileActivityKt
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The photo picker opens only for a profile with a positive sellerId. The stored photo is
        // cleared before the picker opens.
        if (SellerProfileActivityKt.getSellerProfile(activity)?.sellerId != null && (SellerProfileActivityKt.getSellerProfile(activity)?.sellerId
                ?: 0) > 0
        ) {
            SellerProfileActivityKt.setProfilePhotoUrl(activity, null)
            SellerProfileActivityKt.openPhotoPicker(activity)
        }
    }
}
