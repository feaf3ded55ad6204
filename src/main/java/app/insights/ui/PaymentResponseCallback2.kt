/*
 * Handles the server reply after a match insights payment and shows the payment status on the
 * activity. An error shows a toast and stops. In the payment flow the result comes from the
 * gateway bundle's RESPCODE; otherwise it comes from the transaction id string.
 */
package app.insights.ui

import android.os.Bundle
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class PaymentResponseCallback2(
    private val activity: GoMatchInsightActivityKt,
    private val isPaymentFlow: Boolean,
    private val bundleResponse: Bundle?,
    private val transactionId: String?
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Dismissed before any branch, so the dialog closes on success and on error alike.
        AppUtils.dismissDialog(activity.progressDialog)

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }

        if (isPaymentFlow) {
            val bundle = bundleResponse
            // With a null bundle in the payment flow, no status is shown.
            if (bundle != null) {
                val resCode = bundle["RESPCODE"].toString()
                // Only a RESPCODE of "01", ignoring case, counts as success; any other code shows
                // failure with the bundle's RESPMSG. A missing key becomes the string "null".
                if (resCode.equals("01", ignoreCase = true)) {
                    activity.showPaymentStatus(
                        true,
                        activity.getString(R.string.payment_successful),
                        activity.getString(R.string.payment_successful_msg_match_insights)
                    )
                } else {
                    activity.showPaymentStatus(
                        false,
                        activity.getString(R.string.payment_fail),
                        bundle["RESPMSG"].toString()
                    )
                }
            }
        } else {
            // A null transactionId does not equal "TXN_SUCCESS", so it shows failure with the
            // generic fail message.
            if (transactionId.equals("TXN_SUCCESS", ignoreCase = true)) {
                activity.showPaymentStatus(
                    true,
                    activity.getString(R.string.payment_successful),
                    activity.getString(R.string.payment_successful_msg_match_insights)
                )
            } else {
                activity.showPaymentStatus(
                    false,
                    activity.getString(R.string.payment_fail),
                    activity.getString(R.string.payment_fail_msg)
                )
            }
        }
    }
}
