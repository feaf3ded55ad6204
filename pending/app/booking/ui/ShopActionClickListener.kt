package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterShopActivityKt
import com.norvirex.norvirex.booking.callCreateShop
import com.norvirex.norvirex.booking.callUpdateShop
import com.norvirex.norvirex.booking.getShopId
import com.norvirex.norvirex.booking.isFormValid

internal class ShopActionClickListener(
    private val activity: RegisterShopActivityKt
) : View.OnClickListener {
    /**
     * Does nothing while the form is invalid. A positive shop id updates the existing shop; zero
     * or less creates a new one.
     */
    override fun onClick(v: View) {
        if (activity.isFormValid()) {
            when {
                activity.getShopId() > 0 -> activity.callUpdateShop(true)
                else -> activity.callCreateShop(true)
            }
        }
    }
}
