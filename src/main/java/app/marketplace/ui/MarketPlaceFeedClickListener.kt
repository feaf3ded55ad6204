/*
 * Routes taps on the marketplace feed list to the fragment. A tap on a whole card opens the post
 * detail screen for a result and records the view. Taps on child views are dispatched by view id
 * to liking, bookmarking, sharing, contacting the seller, toggling the city list, opening likers,
 * posting an ad or changing location. Each handler reads the tapped MarketPlaceFeed from the
 * fragment's feedAdapter by position, so nothing happens until that adapter exists. Sharing works
 * by writing a link, title and card view into the fragment, then reading them back before calling
 * shareCardView.
 */
package app.marketplace.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar.Gravity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.main.ui.marketplace.MarketPlaceFragment

class MarketPlaceFeedClickListener(
    private val fragment: MarketPlaceFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns early when no adapter is set yet, because the feed item is looked up from the
        // fragment's adapter rather than the one passed in.
        if (fragment.feedAdapter == null) {
            return
        }
        val feed = fragment.feedAdapter?.getData()?.get(position) as MarketPlaceFeed?
        val intent = Intent(fragment.activity, MarketPlacePostDetailActivity::class.java)
        // The feed and its marketPlaceId must be non-null here; the id is converted to Int before
        // it is handed to the detail screen.
        intent.putExtra("market_place_id", feed!!.marketPlaceId!!.toInt())
        // Started for a result under the fragment's ad-edit request code, so the fragment receives
        // the detail screen's outcome.
        fragment.startActivityForResult(intent, fragment.getAdEditRequestCode())
        AppUtils.applyActivityTransition(fragment.activity, true)
        // Logged after navigation with the source tag NEWS_FEED_CLICK, using the feed's own id
        // rather than its marketplace id.
        fragment.onFeedViewed(feed.id, "NEWS_FEED_CLICK", feed)
    }

    /**
     * Handles clicks on the child views of a feed card.
     *
     * @param adapter  the adapter
     * @param position The position of the view in the adapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (fragment.feedAdapter == null) {
            return
        }
        val feed = fragment.feedAdapter?.getData()?.get(position) as MarketPlaceFeed?
        when (view!!.id) {
            R.id.layAction -> {
                // Logged-out users, and users looking at another seller's post, get the contact
                // action. Only the post's own seller gets the share flow instead, with directShare
                // set to true.
                if (NorviRex.getInstance().isLoggedOut) {
                    fragment.handleContactAction(feed)
                } else {
                    if (NorviRex.getInstance().currentUser.sellerId != feed?.marketPlaceData?.sellerId) {
                        fragment.handleContactAction(feed)
                    } else {
                        fragment.directShare = true
                        // The share link is built from the marketplace id and the title, with
                        // spaces replaced by hyphens before URL encoding; e.g. the title "Red
                        // Bike" becomes Red-Bike.
                        fragment.writeLinkText("https://shop.example/market-place/${feed!!.marketPlaceId}/${Uri.encode(feed.marketPlaceData?.title?.replace(" ", "-"))}")
                        // The captured view is the layCenterCard child at this position in the
                        // rvDashboard list; the let block below runs only if the stored share view
                        // is non-null.
                        fragment.writeShareView(adapter!!.getViewByPosition(
                            fragment.view?.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvDashboard), position,
                            R.id.layCenterCard))
                        fragment.writeShareTitle(feed.marketPlaceData?.title ?: "")

                        fragment.readShareView()?.let {
                            AppUtils.animateView(fragment.activity, view.findViewById(R.id.tvShare))
                            // After tvShare plays its animation, any spaces left in the stored
                            // link are replaced with hyphens, and then the card is shared.
                            fragment.writeLinkText(fragment.readLinkText()!!.replace(" ", "-"))
                            fragment.shareCardView(fragment.readShareView())
                        }
                    }
                }
            }

            R.id.cvCity -> {
                // Tapping the city chip expands the list only when the post has more than one
                // city. rvCities below collapses it under the same condition, and
                // notifyItemChanged rebinds the row so the change shows.
                if (feed?.marketPlaceData?.cities != null && (feed.marketPlaceData?.cities?.size
                        ?: 0) > 1) {
                    feed.isShowAllCities = true
                    fragment.feedAdapter?.notifyItemChanged(position)
                }
            }

            R.id.rtlSavedCollection -> {
                fragment.openSellerProfile()
            }

            R.id.rvCities -> {
                if (feed?.marketPlaceData?.cities != null && (feed.marketPlaceData?.cities?.size
                        ?: 0) > 1) {
                    feed.isShowAllCities = false
                    fragment.feedAdapter?.notifyItemChanged(position)
                }
            }

            R.id.layLikes -> {
                // The likers screen opens only when the like count is above zero; a null count is
                // treated as zero.
                if ((feed?.totalLikes ?: 0) > 0) {
                    val intentFeed = Intent(fragment.activity, ViewAllPlayerActivity::class.java)
                    intentFeed.putExtra("is_suggested", false)
                    intentFeed.putExtra("is_market_place", true)
                    intentFeed.putExtra("extra_news_feed_id", feed?.id)
                    fragment.startActivity(intentFeed)
                }
            }

            R.id.layLike -> {
                // Liking needs a signed-in user; a logged-out user sees the login prompt and
                // nothing else happens. Bookmarking below follows the same rule.
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, true)
                    return
                }
                fragment.likeFeed(feed, position, view)
            }

            R.id.layShare -> {
                fragment.writeLinkText("https://shop.example/market-place/${feed?.marketPlaceId}/${Uri.encode(feed?.marketPlaceData?.title?.replace(" ", "-"))}")
                // Unlike the seller path under layAction, this share runs for any user, with
                // directShare set to false.
                fragment.directShare = false
                fragment.writeShareView(adapter!!.getViewByPosition(
                    fragment.view?.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvDashboard), position, R.id.layCenterCard))
                fragment.writeShareTitle(feed?.marketPlaceData?.title ?: "")
                fragment.readShareView()?.let {
                    AppUtils.animateView(fragment.activity, view.findViewById(R.id.tvShare))
                    fragment.writeLinkText(fragment.readLinkText()!!.replace(" ", "-"))
                    fragment.shareCardView(fragment.readShareView())
                }
                // Analytics failures are caught and printed, so they cannot interrupt a share that
                // has already started.
                try {
                    AnalyticsHelper.getInstance(fragment.activity)
                        .logEventWithParams("Market_Place_Feed_Card_Share",
                            "item_name", feed?.marketPlaceData?.title,
                            "item_id", feed?.id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.imgBookMark -> {
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(fragment.activity, fragment.getString(R.string.please_login_msg), 3, true)
                    return
                }
                fragment.bookmarkFeed(feed, position, view)
            }

            // Like rtlSavedCollection, this opens the seller profile without using the tapped
            // feed.
            R.id.tvYou -> {
                fragment.openSellerProfile()
            }

            R.id.tvPost -> {
                if (NorviRex.getInstance().isLoggedOut) {
                    AppUtils.showMessage(fragment.activity,
                        fragment.getString(R.string.please_login_msg), 3, true)
                    return
                }
                // Posting an ad opens category selection only for users whose country code matches
                // the one checked here, compared ignoring case. Other users get a bottom snackbar
                // saying the market is not available in their country.
                if (NorviRex.getInstance().currentUser.countryCode.equals("+91", true)) {
                    val intentChooseCategory = Intent(fragment.activity,
                        ActivityChooseCategoryKt::class.java)
                    fragment.startActivityForResult(intentChooseCategory, fragment.getSellerRequestCode())
                    AppUtils.applyActivityTransition(fragment.activity, true)
                } else {
                    AppUtils.showSnackbar(fragment.activity, Gravity.BOTTOM, 3000L,
                        fragment.getString(R.string.market_not_available_in_country_msg),
                        "", 3, true, "", null, "", null)
                }
            }

            R.id.tvWhatsInMarketPlace -> {
                fragment.startActivity(Intent(fragment.activity, ActivityWhatsInMarketKt::class.java))
                AppUtils.applyActivityTransition(fragment.activity, true)
            }

            R.id.tvChangeLocation -> {
                fragment.onLocationClicked()
            }

        }
    }
}
