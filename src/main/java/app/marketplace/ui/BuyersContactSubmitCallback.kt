/*
 * Handles the API reply to a buyer-contact submission. Both outcomes first dismiss the contact
 * screen's progress dialog. An error is then logged and shown as a toast; success stores the
 * marketplace id on the activity.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.orhanobut.logger.Logger
import org.json.JSONException

class BuyersContactSubmitCallback(private val activity: ActivityBuyersContactKt) : CallbackAdapter() {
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
                    // Edit mode takes the id from the existing request and ignores the reply. A
                    // new post reads market_place_id from the reply, and optInt gives 0 if the key
                    // is absent.
                    marketPlaceId = if (isEditMode!!) {
                        addPostRequest!!.marketPlaceId!!
                    } else {
                        jsonObject.optInt("market_place_id")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
