/*
 * On tap, validates the contact form and, if it passes, opens the post detail screen in preview
 * mode for a result. It passes the post request, image list and seller info from this screen's
 * intent, then records a tracking action.
 */
package app.marketplace.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class PreviewClickListener(private val activity: ActivityBuyersContactKt) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            if (validateForm(true)) {
                // check for edit case
                if (isEditMode!!) {
                    // In edit mode, only the existing post's id is copied onto the request, and
                    // only when both the details and the request exist.
                    if (marketPlaceDetails?.marketPlaceData != null && addPostRequest != null) {
                        //set only post_id
                        addPostRequest!!.marketPlaceId = marketPlaceDetails?.marketPlaceData?.marketPlaceId
                    }
                }
                val intent = Intent(this, MarketPlacePostDetailActivity::class.java)
                intent.putExtra("add_post_request", addPostRequest)
                // Both extras must be present in this screen's intent, or the !! throws.
                intent.putParcelableArrayListExtra("image_list", this.intent.extras!!.get("image_list") as ArrayList<out Parcelable>?)
                intent.putExtra("seller_info", this.intent.extras!!.get("seller_info") as Parcelable?)
                intent.putExtra("is_tournament_edit", isEditMode!!)
                intent.putExtra("is_preview", true)
                startActivityForResult(intent, requestCode)

                AppUtils.trackAction(this,true)
            }

        }
    }
}
