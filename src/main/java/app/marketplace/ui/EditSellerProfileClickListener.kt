/*
 * Click handler that calls the seller profile update only after the activity's validateForm
 * returns true; otherwise nothing is sent.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt

class EditSellerProfileClickListener(private val activity: EditSellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.validateForm()){
            activity.callUpdateSellerProfile()
        }
    }
}
