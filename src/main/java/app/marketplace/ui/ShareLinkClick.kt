/*
 * Builds the post's share link from its id and its title, with spaces turned into hyphens and the
 * rest URL-encoded, stores the link on the activity and then starts sharing.
 */
package app.marketplace.ui

import android.net.Uri
import android.view.View
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class ShareLinkClick(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.shareLink = "https://sportsapp.example/market-place/" + activity.marketPlaceId + "/" + Uri.encode(activity.postDetails?.marketPlaceData?.title?.replace(" ", "-"))
        activity.shareLink = activity.shareLink!!.replace(" ", "-")
        activity.sharePost()
    }

}
