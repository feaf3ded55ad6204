/*
 * Handles the server reply to a bookmark toggle on one market place feed card and flips that
 * card's state locally. The callback does nothing once the fragment is detached, and it only logs
 * an error reply. When the reply carries a JSON object, it animates the tapped view, inverts
 * isBookmark for the adapter row at position, redraws that row and logs an analytics event.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.orhanobut.logger.Logger
import org.json.JSONException
import app.main.ui.marketplace.MarketPlaceFragment

class MarketPlaceBookmarkCallback(
    val fragment: MarketPlaceFragment,
    val position: Int,
    val view: View,
    val feed: MarketPlaceFeed?
) : CallbackAdapter() {

    override fun onApiResponse(
        error: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {

        // Stops the adapter and views from being touched after the fragment has left its activity.
        if (!fragment.isAdded) return

        if (error != null) {
            Logger.d("err $error")
            return
        }
        try {
            val jsonObject = baseResponse!!.jsonObject
            if (jsonObject != null) {
                Logger.d("setMarketPlaceFeedLike $jsonObject")
                Logger.d("POSITION  $position")
                AppUtils.animateView(fragment.activity, view)
                // The new value comes from the feed snapshot passed in, not from the adapter row.
                // isBookmark 1 becomes 0, and any other value or a null feed becomes 1.
                fragment.feedAdapter?.getData()?.get(position)?.isBookmark = if(feed != null && feed.isBookmark == 1){0}else{1}
                // This is true exactly when the feed was bookmarked before the toggle. For
                // example, isBookmark 1 gives 0 above and true here, while isBookmark 0 gives 1
                // and false.
                fragment.feedAdapter?.getData()?.get(position)?.isViewSavedCollection = feed != null && feed.isBookmark == 1
                fragment.feedAdapter?.notifyItemChanged(position)
                // Analytics failures are caught, so they cannot interrupt the UI update already
                // applied.
                try {
                    AnalyticsHelper.getInstance(fragment.activity)
                        .logEventWithParams(
                            "Market_place_book_mark_ad",
                            "item_name",
                            "Market_place_book_mark_ad",
                            "value",
                            feed?.marketPlaceId
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return

            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
