/*
 * Processes the reply to a payment-status update for GoProActivityKt and shows the outcome to the
 * user. The useRespCode flag picks where the success result comes from: the RESPCODE entry of the
 * given bundle, or the txnStatus string. On success, the cached current user is marked as pro and
 * as a valid device, two trial preference flags are reset to 0, and the user is saved again. On
 * every path the progress dialog is closed.
 */
package app.insights.ui

import android.os.Bundle
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

/**
 * Update payment status
 */
class PaymentResponseCallback(
        private val activity: GoProActivityKt,
        private val useRespCode: Boolean,
        private val bundle: Bundle?, private val txnStatus: String?
) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // An API error ends the flow with the error message shown as a toast, and no payment
        // status is displayed.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        }
        Logger.d("updatePaymentRequest $baseResponse")
        if (useRespCode) {
            // When useRespCode is set and the bundle is null, no payment status is shown; only the
            // progress dialog is closed, further down.
            if (bundle != null) {
                // The bundle value is compared case-insensitively as a string. Example: "01"
                // succeeds, while "1" fails. A missing key gives null, which does not equal "01",
                // so it takes the failure branch.
                if (bundle["RESPCODE"]?.toString().equals("01", true)) {
                    activity.showPaymentStatus(true,
                        activity.getString(R.string.payment_successful),activity.getString(R.string.payment_successful_msg))
                    val user = NorviRex.getInstance().currentUser
                    user!!.isPro = 1
                    user.isValidDevice = 1
                    PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putInteger("pref_is_trial_pro", 0)
                    PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putInteger("pref_is_trial_check", 0)
                    NorviRex.getInstance().saveCurrentUser(user.toJson())
                } else {
                    activity.showPaymentStatus(false, activity.getString(R.string.payment_fail),bundle["RESPMSG"].toString())
                }
            }
        }else{
            // If txnStatus is null, the String?.equals extension returns false, so a missing
            // status is treated as a failed payment.
            if (txnStatus.equals("TXN_SUCCESS",true)) {
                activity.showPaymentStatus(true,
                    activity.getString(R.string.payment_successful),activity.getString(R.string.payment_successful_msg))
                val user = NorviRex.getInstance().currentUser
                user!!.isPro = 1
                user.isValidDevice = 1
                PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putInteger("pref_is_trial_pro", 0)
                PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putInteger("pref_is_trial_check", 0)
                NorviRex.getInstance().saveCurrentUser(user.toJson())
            } else {
                activity.showPaymentStatus(false, activity.getString(R.string.payment_fail),activity.getString(R.string.payment_fail_msg))
            }
        }

        // This line runs on every path that is not an error, including the case of a null bundle.
        AppUtils.hideProgressDialog(activity.progressDialog)
    }

}
