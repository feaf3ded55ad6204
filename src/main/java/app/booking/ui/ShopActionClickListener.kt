/*
 * Saves the shop only when validateForm passes. A shopId above zero updates the existing shop and
 * any other value creates a new one, with true passed to both calls.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterShopActivityKt

internal class ShopActionClickListener(
    private val activity: RegisterShopActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.validateForm()) {
            when {
                activity.shopId > 0 -> activity.updateShop(true)
                else -> activity.createShop(true)
            }
        }
    }
}
