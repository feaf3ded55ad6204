/*
 * Shows the visit button only when the offer has both a merchant name and a coupon url. It then
 * always calls the activity's updateCouponDetails and postBindOfferData, in that order.
 */
package app.newsfeed

import android.view.View

import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import com.norvirex.android.util.AppUtils

class ShowVisitButtonRunnable(private val activity: ActivityOfferDetails) : Runnable {

    override fun run() {
        if (!AppUtils.isEmpty(activity.offer?.merchantName) && !AppUtils.isEmpty(activity.offer?.couponUrl)) {
            activity.findViewById<Button>(R.id.btnVisit).visibility = View.VISIBLE
        }
        activity.updateCouponDetails()
        activity.postBindOfferData()
    }
}
