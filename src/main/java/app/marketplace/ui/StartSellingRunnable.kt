/*
 * Triggers btnStartSelling's click listener directly through callOnClick, so no click sound is
 * played.
 */
package app.marketplace.ui

import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt

class StartSellingRunnable(private val activity: SellerProfileActivityKt) : Runnable {
    override fun run() {
        activity.findViewById<Button>(R.id.btnStartSelling).callOnClick()
    }
}
