/*
 * Any click, from whichever view uses this listener, calls the activity's callLoadSellerProfile.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt

class SellerProfileClickListener(private val activity: SellerProfileForBuyerActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.callLoadSellerProfile()
    }
}
