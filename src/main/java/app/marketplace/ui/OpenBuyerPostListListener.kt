/*
 * Opens the post list screen in buyer mode for the seller whose profile is shown, using the app's
 * start transition animation.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt
import com.norvirex.fcl.R

class OpenBuyerPostListListener(private val activity: SellerProfileForBuyerActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            val intent = Intent(this, ActivityPostListKt::class.java)
            intent.putExtra("extra_list_type", "BUYER")
            // If the profile has not loaded yet, the seller_id extra is put as null.
            intent.putExtra("seller_id", marketPlaceProfile?.sellerId)
            startActivity(intent)
            overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
        }
    }
}
