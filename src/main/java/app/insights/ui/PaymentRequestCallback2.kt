/*
 * Handles the payment-request response for the insight activity. The progress dialog is dismissed
 * first, and on error only a message is shown. On success the response object is parsed with Gson
 * into PayTmRequestParams and stored on the activity. It is then handed to Paytm when requestType
 * is 1, or to Razorpay when requestType is 2.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class PaymentRequestCallback2(val insightActivity: GoMatchInsightActivityKt, val requestType: Int) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, data: BaseResponse?) {
        AppUtils.dismissDialog(insightActivity.progressDialog)
        if (error != null) {
            // error occurs
            Logger.d("err $error")
            AppUtils.showMessage(insightActivity.applicationContext, error.message, 1, false)
            AppUtils.dismissDialog(insightActivity.progressDialog)
            return
        }
        val buskObject = data!!.data
        // The data must be a JsonObject here, or the cast throws.
        val `object` = buskObject as JsonObject
        Logger.d("AddPaymentRequestKt $buskObject")
        try {
            val gson = Gson()
            insightActivity.payTmParams = gson.fromJson(`object`.toString(), PayTmRequestParams::class.java)
            // Any other requestType stores the params but starts no payment.
            if (requestType==1) {
                insightActivity.startPaytmPayment(insightActivity.payTmParams!!)
            } else if (requestType==2){
                insightActivity.startRazorpayPayment(insightActivity.payTmParams!!)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
