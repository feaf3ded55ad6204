/*
 * Clears the seller screen's stored photo path before opening its photo selector, so an earlier
 * pick does not linger.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt

class EditSellerPhotoClickListener(private val activity: EditSellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.photoPath = null
        activity.openPhotoSelector()
    }
}
