/*
 * Receives the server's payment-request parameters for a chosen plan and stores them on the plan
 * activity as paymentParams. It then starts the payment flow selected by paymentType: type 1 calls
 * startPayment and type 2 calls startWalletPayment. A null or any other value only stores the
 * parameters. The progress dialog is dismissed on both error and success.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.norvirex.model.PayTmRequestParams
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException

class PaymentRequestCallback(private val activity: ActivityChooseMarketPlacePlan,private val paymentType: Int?) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, jsonResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
        } else {
            // Expects the success payload's data to be a Gson JsonObject; it is serialised back to
            // text and parsed into PayTmRequestParams.
            val responseString = jsonResponse!!.data as JsonObject
            Logger.d("AddPaymentRequestKt $responseString")
            try {
                val responseObject = Gson().fromJson(responseString.toString(), PayTmRequestParams::class.java)
                activity.paymentParams = responseObject
                if (paymentType!=null&&paymentType == 1) {
                    activity.startPayment(activity.paymentParams!!)
                } else if (paymentType != null && paymentType == 2) {
                    activity.startWalletPayment(activity.paymentParams!!)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            AppUtils.dismissDialog(activity.progressDialog)
        }
    }

}
