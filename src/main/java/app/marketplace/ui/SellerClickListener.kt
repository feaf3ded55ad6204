/*
 * Sends every click on the view it is attached to into the activity's startSelling, whichever view
 * it is.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.startSelling

class SellerClickListener(private val activity: SellerProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startSelling()
    }
}
