/*
 * Handles the reply to the payment request for GoProActivityKt. An error is shown as a toast.
 * Otherwise the reply is parsed into PayTmRequestParams, stored on the activity, and handed to the
 * checkout that requestType selects. A purchase analytics event follows. The progress dialog is
 * dismissed on both the error path and the success path.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class PaymentRequestCallback constructor(private val activity: GoProActivityKt,private val requestType:Int?) : CallbackAdapter() {

    override fun onApiResponse(errorResp: ErrorResponse?, response: BaseResponse?) {
        if (errorResp != null) {
            Logger.d("err $errorResp")
            AppUtils.showToast(activity.applicationContext, errorResp.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }

        val mJsonResponse = response!!.data as JsonObject

        Logger.d("AddPaymentRequestKt $mJsonResponse")
        try {
            val gson = Gson()
            activity.payTmParams = gson.fromJson(mJsonResponse.toString(), PayTmRequestParams::class.java)
            // A requestType of 1 starts Paytm and 2 opens Razorpay; null or any other value starts
            // neither, but the event is still logged and the dialog dismissed.
            if(requestType==1)
                activity.startPaytmTransaction(activity.payTmParams!!)
            else if(requestType==2)
                activity.openRazorpayCheckout(activity.payTmParams!!)
            // The analytics call has its own catch, so a failure there still reaches the dialog
            // dismissal below.
            try {
                AnalyticsHelper.getInstance(activity).logEventWithParams("CH_Pro_Buy_Button", "item_name", "Price", "item_id", activity.payTmParams?.amount)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppUtils.dismissDialog(activity.progressDialog)
    }
}
