/*
 * When run, starts loading the shop detail on the shop detail activity.
 */
package app.booking.ui

import com.norvirex.norvirex.booking.CricketShopDetailActivity

class ShopActivityRunnable(private val activity: CricketShopDetailActivity) : Runnable {
    override fun run() {
        activity.loadShopDetail()
    }
}
