/*
 * Click handler that forwards any tap to the contact screen's submitContact, ignoring which view
 * was tapped.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt

class BuyersContactClickListener(private val activity: ActivityBuyersContactKt) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            submitContact()
        }
    }
}
