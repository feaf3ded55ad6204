/*
 * When run, collapses the shop detail screen's app bar with an animation, since setExpanded is
 * passed false.
 */
package app.booking.ui

import com.norvirex.norvirex.booking.CricketShopDetailActivity
import kotlinx.android.synthetic.main.activity_cricket_shop_detail.*

class AppBarExpandRunnable(private val activity: CricketShopDetailActivity) : Runnable {
    override fun run() {
        activity.app_bar_layout.setExpanded(false, true)
    }
}
