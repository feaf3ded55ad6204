/*
 * Asks the shop detail activity to request the location whenever the attached view is clicked.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.CricketShopDetailActivity

class ShopDetailClickListener(private val activity: CricketShopDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requestLocation()
    }
}
