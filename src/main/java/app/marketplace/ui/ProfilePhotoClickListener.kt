package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt

/**
 * A tap on the seller's photo offers the photo sources (camera or gallery).
 */
class ProfilePhotoClickListener(private val activity: EditSellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openPhotoSelector()
    }
}
