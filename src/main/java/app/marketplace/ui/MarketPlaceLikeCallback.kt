/*
 * Handles the server reply to a like toggle on one market place feed card and updates that card
 * locally. The callback does nothing once the fragment is detached, and it only logs an error
 * reply. When the reply carries a JSON object, it animates the card's like label, adjusts
 * totalLikes and flips isLike for the adapter row at position, redraws the row and logs an
 * analytics event.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException
import app.main.ui.marketplace.MarketPlaceFragment

class MarketPlaceLikeCallback(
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
                // Only the tvLike child of the tapped card is animated, not the whole card.
                AppUtils.animateView(fragment.activity, view.findViewById<View>(R.id.tvLike))
                // The count is derived from the feed snapshot. A liked feed with totalLikes 5
                // becomes 4, and an unliked feed with 5 becomes 6.
                fragment.feedAdapter?.getData()?.get(position)?.totalLikes = if(feed != null && feed.isLike == 1){feed.totalLikes - 1}else{feed!!.totalLikes + 1}
                // isLike 1 flips to 0, and any other value flips to 1. Both writes read the
                // snapshot's isLike, which is not changed by the totalLikes write above.
                fragment.feedAdapter?.getData()?.get(position)?.isLike = if( feed!!.isLike == 1){0}else{1}
                fragment.feedAdapter?.notifyItemChanged(position)

                // Analytics failures are caught, so they cannot interrupt the UI update already
                // applied.
                try {
                    AnalyticsHelper.getInstance(fragment.activity)
                        .logEventWithParams(
                            "Market_Place_Feed_Card_Like",
                            "item_name",
                            feed!!.marketPlaceId,
                            "item_id",
                            feed.id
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
