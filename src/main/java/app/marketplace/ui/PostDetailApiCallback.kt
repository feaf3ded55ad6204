/*
 * Continues a media upload chain on the post detail screen. After each response it drops the head
 * of the activity's media list and calls invokePublishPost again with the same position.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class PostDetailApiCallback(
    @JvmField val activity: MarketPlacePostDetailActivity,
    @JvmField val position: Int
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        when {
            // An error is only logged, and the item is still dropped so the chain moves on rather
            // than retrying it.
            error != null -> {
                Logger.d("err $error")
                if (MarketPlacePostDetailActivity.getMediaList(activity)!!.size > 0) {
                    MarketPlacePostDetailActivity.getMediaList(activity)!!.removeAt(0)
                }
                MarketPlacePostDetailActivity.invokePublishPost(activity, position)
            }
            else -> {
                // Success data must be a JsonObject, or the cast throws before the list is
                // touched.
                val jsonObject = baseResponse!!.data as JsonObject
                Logger.d("JSON $jsonObject")
                baseResponse.jsonObject
                // The size check keeps removeAt(0) from throwing on an empty list.
                if (MarketPlacePostDetailActivity.getMediaList(activity)!!.size > 0) {
                    MarketPlacePostDetailActivity.getMediaList(activity)!!.removeAt(0)
                }
                MarketPlacePostDetailActivity.invokePublishPost(activity, position)
            }
        }
    }
}
