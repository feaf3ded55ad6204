/*
 * On click, passes the offer's coupon url to openCouponUrl, or null when no offer is loaded.
 */
package app.newsfeed

import android.view.View

import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

class CouponUrlClickListener(private val activity: ActivityOfferDetails) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openCouponUrl(activity.offer?.couponUrl)
    }
}
