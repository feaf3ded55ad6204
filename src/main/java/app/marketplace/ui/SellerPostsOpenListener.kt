/*
 * Opens the post list in SELLER mode for the profile's seller. It starts for a result under
 * editRequestCode, not the saved-posts code, and uses the start slide animation. A missing profile
 * model sends -1 as the seller id.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

class SellerPostsOpenListener(private val activity: SellerProfileActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, ActivityPostListKt::class.java)
        intent.putExtra("extra_list_type", "SELLER")
        val id =activity.sellerProfileModel?.sellerId
        intent.putExtra("seller_id", id ?: -1)
        activity.startActivityForResult(intent, activity.editRequestCode)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
