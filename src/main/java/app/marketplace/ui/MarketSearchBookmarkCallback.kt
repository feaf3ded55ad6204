/*
 * Handles the reply to a bookmark request on the market search screen. On success it animates the
 * bookmark icon in the tapped row, flips that row's bookmark flags in the adapter data and redraws
 * the row, then logs an analytics event. Errors are only logged, and a reply without a JSON body
 * stops before any UI change.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException

class MarketSearchBookmarkCallback(private val activity: ActivityMarketSearchKt, private val mPosition: Int, private var itemView: View, private var feed: MarketPlaceFeed?) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        try {
            if (errorResponse != null) {
                Logger.d("err $errorResponse")
                return
            }
            // A null response with no error becomes an exception here; it is not a JSONException,
            // so this block does not catch it.
            val response = baseResponse ?: throw NullPointerException()
            val jsonObject = response.jsonObject ?: return
            Logger.d("setMarketPlaceFeedBookMark $jsonObject")
            Logger.d("POSITION  $mPosition")
            AppUtils.animateView(activity, itemView.findViewById<View>(R.id.imgBookMark))
            // The new flags come from the feed captured with the request, not the current row: a
            // feed isBookmark of 1 gives 0, anything else gives 1, and isViewSavedCollection is
            // true only when the feed was bookmarked.
            val itemFeed = activity.adapter?.getData()?.get(mPosition) as MarketPlaceFeed?
            itemFeed?.isBookmark = if (feed?.isBookmark == 1) 0 else 1
            (activity.adapter?.getData()?.get(mPosition) as MarketPlaceFeed?)?.isViewSavedCollection = feed?.isBookmark == 1
            activity.adapter?.notifyItemChanged(mPosition)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        // Analytics sits in its own try, so a logging failure cannot undo the row change; an
        // earlier JSONException returns before it.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Market_place_book_mark_ad", "item_name", "Market_place_book_mark_ad", "value", feed?.marketPlaceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
