/*
 * Handles the reply to a coupon update request. On error it logs, shows the server message through
 * the application context and dismisses the progress dialog. On success it logs the response and
 * dismisses the dialog.
 */
package app.newsfeed

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class UpdateCouponCallback(private var activity: ActivityOfferDetails) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")

            AppUtils.showMessage(activity.applicationContext, errorResponse.getMessage(), 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }

        Logger.d("updateCouponDetails $baseResponse")
        baseResponse!!.jsonObject

        AppUtils.dismissDialog(activity.progressDialog)
    }
}
