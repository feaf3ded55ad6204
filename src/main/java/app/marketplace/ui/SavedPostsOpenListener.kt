/*
 * Opens the post list in SAVED_POST mode for the seller shown on the profile screen. It starts for
 * a result under savedPostsRequestCode and uses the start slide animation. The seller id falls
 * back to -1 when no profile model is loaded.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

class SavedPostsOpenListener(private val activity: SellerProfileActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, ActivityPostListKt::class.java)
        intent.putExtra("extra_list_type", "SAVED_POST")
        val id =activity.sellerProfileModel?.sellerId
        intent.putExtra("seller_id", id ?: -1)
        activity.startActivityForResult(intent, activity.savedPostsRequestCode)
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
