/*
 * Opens the buyer-facing seller profile for the post on the detail page, passes the seller id as
 * an extra and uses the app's slide-in transition.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt
import com.norvirex.fcl.R

/**
 * This callback opens the seller profile of the post
 *
 */
class SellerProfileClick(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, SellerProfileForBuyerActivityKt::class.java)
        // The id is null if post details have not loaded.
        intent.putExtra("seller_id", activity.postDetails?.sellerInfo?.sellerId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
