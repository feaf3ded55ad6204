/*
 * Handles the reply to a marketplace post submission from the detail screen. An error dismisses
 * the progress dialog, is logged and is toasted. On success the reply's flags and ids are copied
 * onto the activity. If someone is logged in, the stored user gets the returned seller id, and the
 * post is then published.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.orhanobut.logger.Logger
import org.json.JSONException

class PostDetailSubmitCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        if (error != null) {
            activity.apply {
                AppUtils.dismissProgressDialog(progressDialog)
                Logger.d("addMarketPlacePost err $error")
                AppUtils.showToast(this, error.message, 1, false)
            }
        } else {
            activity.apply {
                AppUtils.dismissProgressDialog(progressDialog)
                try {
                    val jsonObject = jsonResponse!!.jsonObject
                    Logger.d("addMarketPlacePost $jsonObject")
                    isActiveListing = jsonObject.optBoolean("is_active_flag")
                    // Edit mode reuses the id already on the request. A new post takes
                    // market_place_id from the reply, or 0 if it is absent.
                    marketPlaceId = if (isEditMode!!) {
                        addPostRequest!!.marketPlaceId!!
                    } else {
                        jsonObject.optInt("market_place_id")
                    }
                    isFirstLoad = jsonObject.optBoolean("is_payment_flag")
                    pendingSellerPaymentId = jsonObject.optInt("seller_id")
                    if (!NorviRex.getInstance().isLoggedOut) {
                        val user = NorviRex.getInstance().currentUser!!
                        user.sellerId = pendingSellerPaymentId ?: -1
                        // Saving the user's JSON form writes the new seller id back to the stored
                        // current user.
                        NorviRex.getInstance().saveCurrentUser(user.toJson())
                    }

                    // Publishing runs only after every field above is set; a JSONException earlier
                    // skips it.
                    publishPost(marketPlaceId!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
