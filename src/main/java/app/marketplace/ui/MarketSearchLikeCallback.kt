/*
 * Handles the answer to a like toggle on a market search feed item. On success it animates the
 * like view, then flips the like state and count of the adapter item at `position` and asks the
 * adapter to redraw that row. Errors are only logged, and a response without a JSON body is
 * ignored.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException

class MarketSearchLikeCallback(private val activity: ActivityMarketSearchKt, private val position: Int,
                               private val likeView: View, private val feed: MarketPlaceFeed?) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {

        if (error != null) {
            Logger.d("err $error")
        } else {
            try {
                val resObject = response!!.jsonObject ?: return
                Logger.d("setMarketPlaceFeedLike $resObject")
                Logger.d("POSITION  $position")
                AppUtils.animateView(activity, likeView.findViewById(R.id.tvLike))
                // The new values come from the `feed` snapshot passed in, not from the adapter
                // item. For example, isLike 1 with 10 likes becomes 9 likes and isLike 0, while
                // isLike 0 with 10 likes becomes 11 and 1.
                activity.getSearchFeedAdapter()?.getData()?.get(position)?.totalLikes =
                        if (feed != null && feed.isLike == 1) feed.totalLikes - 1 else feed?.totalLikes!! + 1
                activity.getSearchFeedAdapter()?.getData()?.get(position)?.isLike = (if (feed!!.isLike == 1) 0
                else
                    1)
                activity.getSearchFeedAdapter()?.notifyItemChanged(position)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
