/*
 * Routes taps on market search result cards to the search activity. Child taps resolve the feed at
 * the tapped position from the activity's feedAdapter, then bookmark, like, share, contact the
 * seller, open saved posts, list likers or expand and collapse the city list. Bookmark and like
 * need a logged-in user. For shares it sets the activity's shareLink, sellerOwner, shareAnchor and
 * shareTitle, then calls checkStoragePermissionAndShare with the anchor. Row taps open the post
 * detail screen through startActivityForResult.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Handles taps on a market search result card: onItemChildClick() dispatches on the tapped view's id, and onSimpleItemClick()
 * opens the post detail screen.
 */
class MarketSearchItemClickListener(val activity: ActivityMarketSearchKt):OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Without an adapter there is nothing to resolve position against, so the tap is ignored.
        if(activity.feedAdapter == null){
            return
        }

        // feed stays null when the adapter has no data list. The branches below use safe calls on
        // it.
        var feed: MarketPlaceFeed? = null

        if(activity.feedAdapter?.getData() != null){
            feed = activity.feedAdapter?.getData()?.get(position)
        }

        when (view!!.id) {
            R.id.imgBookMark -> {
                // Logged-out users get a login prompt instead of a bookmark request.
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, true)
                    return
                }
                activity.toggleBookmark(feed, position, view)
            }
            R.id.layAction -> {

                // Logged-out users go straight to the contact action. Logged-in users are split by
                // whether their sellerId matches the post's seller.
                if (NorviRex.getInstance().isLoggedOut) {
                    activity.handleContactAction(feed)
                    return
                }else{
                    // The user's own post is shared instead of contacting the seller
                    if(NorviRex.getInstance().currentUser.sellerId == feed?.marketPlaceData?.sellerId){
                        activity.sellerOwner = true
                        // The link is built from the marketplace id and title, and spaces become
                        // hyphens below. For example, id 42 and title "Red bike" give
                        // .../market-place/42/Red-bike. A null id or title is inserted as the text
                        // "null".
                        activity.shareLink = "https://sports-app.example/market-place/${feed?.marketPlaceId}/${feed?.marketPlaceData?.title}"
                        // The anchor is the tapped row's layCenterCard view, looked up inside the
                        // rvDashboard list.
                        activity.shareAnchor = adapter!!.getViewByPosition(activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvDashboard), position, R.id.layCenterCard)
                        activity.shareTitle = feed?.marketPlaceData?.title ?: ""
                        // The let block runs on the string just assigned, so the animation, hyphen
                        // replacement and share happen on every tap here.
                        activity.shareLink?.let {
                            AppUtils.animateView(activity, view.findViewById<View>(R.id.tvShare))
                            activity.shareLink = activity.shareLink.replace(" ", "-")
                            activity.checkStoragePermissionAndShare(activity.shareAnchor)
                        }
                    }else{
                        activity.handleContactAction(feed)
                    }
                }


            }
            // Logged-out users get a login prompt instead of a like request.
            R.id.layLike -> {
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, true)
                    return
                }
                activity.toggleLike(feed, position, view)
            }

            R.id.rtlSavedCollection -> {
                activity.openSavedPosts()

            }
            // The likers list opens only when totalLikes is positive. A null feed or count counts
            // as 0.
            R.id.layLikes -> {
                if(feed?.totalLikes ?: 0 > 0){
                    val intent = Intent(activity, ViewAllPlayerActivity::class.java)
                    intent.putExtra("is_suggested", false)
                    intent.putExtra("is_market_place", true)
                    // The id passed is feed.id, not marketPlaceId as in the share links.
                    intent.putExtra("extra_news_feed_id", feed?.id)
                    activity.startActivity(intent)
                }
            }
            // Any user may share from here. sellerOwner is reset to false, unlike the owner path
            // in the layAction branch.
            R.id.layShare -> {
                activity.shareLink = "https://sports-app.example/market-place/${feed?.marketPlaceId}/${feed?.marketPlaceData?.title}"
                activity.sellerOwner = false
                activity.shareAnchor = adapter!!.getViewByPosition(activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvDashboard), position, R.id.layCenterCard)
                activity.shareTitle = feed?.marketPlaceData?.title ?: ""
                activity.shareLink?.let {
                    AppUtils.animateView(activity, view.findViewById<View>(R.id.tvShare))
                    activity.shareLink = activity.shareLink.replace(" ", "-")
                    activity.checkStoragePermissionAndShare(activity.shareAnchor)
                }
            }

            // Tapping the city list collapses it, but only when the post has more than one city.
            // For example, 3 cities set isShowAllCities false and redraw the row, while 1 city
            // does nothing.
            R.id.rvCities -> {

                var totalCities = 0
                if(feed?.marketPlaceData?.cities != null){
                    totalCities = feed?.marketPlaceData?.cities?.size ?: 0
                }

                if (feed?.marketPlaceData?.cities != null && totalCities > 1) {
                    feed?.isShowAllCities = false
                    activity.feedAdapter?.notifyItemChanged(position)
                }
            }
            // Tapping the city chip expands the list, under the same more-than-one-city rule as
            // collapsing.
            R.id.cvCity -> {
                if (feed?.marketPlaceData?.cities != null && (feed?.marketPlaceData?.cities?.size ?: 0) > 1) {
                    feed?.isShowAllCities = true
                    activity.feedAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * A row tap opens the detail screen for that row's post. Passing activity.requestCode lets the
     * activity recognise the result when the screen closes.
     */
    override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(activity.feedAdapter == null){
            return
        }

        var feed: MarketPlaceFeed? = null;
        if(activity.feedAdapter != null && activity.feedAdapter?.getData() != null){
            feed = activity.feedAdapter?.getData()?.get(position)
        }

        val intent = Intent(activity, MarketPlacePostDetailActivity::class.java)
        // This requires a feed with a non-null marketPlaceId at position, because !! is applied
        // before toInt().
        intent.putExtra("market_place_id", feed?.marketPlaceId!!.toInt())
        activity.startActivityForResult(intent, activity.requestCode)
        AppUtils.applyActivityTransition(activity, true)

    }
}
