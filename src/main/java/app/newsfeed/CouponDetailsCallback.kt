/*
 * Receives the coupon details reply, builds an OfferModel from it, stores it on the offer details
 * activity and asks that activity to bind it. The activity's progress dialog is dismissed on every
 * path: after the error message, or after binding or a generic failure message.
 */
package app.newsfeed

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.OfferModel
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class CouponDetailsCallback(var activity: ActivityOfferDetails) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")

            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false)
            AppUtils.dismissDialog(activity.progressDialog)

            return
        }

        // Parsing or binding failures show a generic message rather than escaping the callback.
        try {
            Logger.d("getCouponDetails " + baseResponse!!.data.toString())
            activity.offer = OfferModel(baseResponse!!.jsonObject)
            activity.bindOfferData()
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, activity.getString(R.string.something_wrong), 1, false)
        }

        AppUtils.dismissDialog(activity.progressDialog)
    }
}
