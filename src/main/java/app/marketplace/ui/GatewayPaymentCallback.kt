/*
 * Reports the outcome of a marketplace plan payment once the server has answered the
 * payment-update request. An API error shows the server message. Otherwise the status dialog is
 * chosen by the mode. Gateway mode reads RESPCODE and RESPMSG from the gateway Bundle. The other
 * mode reads the txnStatus string. The success and status branches set paymentProcessing, and
 * every branch dismisses the progress dialog.
 */
package app.marketplace.ui

import android.os.Bundle
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

/**
 * isGatewayPayment selects which of gatewayResponse or txnStatus decides success. The other value
 * is ignored.
 */
class GatewayPaymentCallback(
    private val plan: ActivityChooseMarketPlacePlan,
    private val isGatewayPayment: Boolean,
    private val gatewayResponse: Bundle?,
    private val txnStatus: String?
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        when {
            error != null -> {
                Logger.d("err $error")
                AppUtils.showToast(
                    plan.applicationContext,
                    error.message,
                    1,
                    false
                )

                AppUtils.dismissDialog(plan.progressDialog)
            }
            else -> {
                Logger.d("updatePaymentRequest $baseResponse")
                // On success, the server's "message" field becomes the dialog text. It must be
                // non-null whenever error is null, because it is dereferenced.
                val resp = baseResponse!!.jsonObject
                var message = ""
                var title = ""
                // In gateway mode with a null Bundle, no status dialog is shown, but the flag
                // below is still set and the dialog dismissed.
                if (isGatewayPayment) {
                    if (gatewayResponse != null) {
                        // RESPCODE equal to "01", ignoring case, counts as success. Any other
                        // value, or a missing key (whose toString gives "null"), shows a failure
                        // with RESPMSG as its text.
                        if (gatewayResponse["RESPCODE"].toString()
                                .equals("01", true)
                        ) {
                            title = plan.getString(R.string.payment_successful)
                            message = resp.optString("message")
                            ActivityChooseMarketPlacePlan.showPaymentStatus(
                                plan,
                                true,
                                title,
                                message
                            )
                        } else {
                            title = plan.getString(R.string.payment_fail)
                            ActivityChooseMarketPlacePlan.showPaymentStatus(
                                plan,
                                false,
                                title,
                                gatewayResponse["RESPMSG"].toString()
                            )
                        }
                    }
                } else {

                    // A null txnStatus compares as not equal, so it takes the failure branch with
                    // the app's own failure message.
                    if (txnStatus.equals("TXN_SUCCESS", true)) {
                        title = plan.getString(R.string.payment_successful)
                        message = resp.optString("message")
                        ActivityChooseMarketPlacePlan.showPaymentStatus(
                            plan,
                            true,
                            title,
                            message
                        )
                    } else {
                        title = plan.getString(R.string.payment_fail)
                        message = plan.getString(R.string.payment_fail_msg)
                        ActivityChooseMarketPlacePlan.showPaymentStatus(
                            plan,
                            false,
                            title,
                            message
                        )
                    }
                }

                // This is set after both success and failure. The error branch above does not set
                // it.
                plan.paymentProcessing = true

                AppUtils.dismissDialog(plan.progressDialog)

            }
        }
    }
}
