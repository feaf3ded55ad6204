/*
 * Handles the reply to a subscription payment update request from the pro upgrade screen. An error
 * reply is shown as a toast. Otherwise the success flag given at construction, not the reply's
 * content, decides whether the success or the failure status is shown. The progress dialog is
 * dismissed on every path.
 */
package app.insights.ui

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.orhanobut.logger.Logger

/**
 * <p>
 * Handles the response of the subscription payment update request and shows the payment result
</p> *
 *
 * @param activity object of [GoProActivityKt]
 * @param success flag value as payment is successful or failed
 */
class SubscriptionPaymentCallback(val activity: GoProActivityKt, val success: Boolean) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // This path returns early, so the current user and the trial preferences stay unchanged.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.dismissProgressDialog(activity.progressDialog)
            return
        }
        Logger.d("updateSubcriptionPaymentRequest $baseResponse")

        // On success the current user is marked pro and as a valid device, both trial preference
        // flags are set to 0, and the updated user is saved as JSON so the change is kept.
        if (success) {
            val paymentTitle = activity.getString(R.string.payment_successful)
            val paymentDesc = activity.getString(R.string.payment_successful_msg)
            activity.showPaymentStatus(true, paymentTitle, paymentDesc)
            val user = NorviRex.getInstance().currentUser
            user.isPro = 1
            user.setIsValidDevice(1)
            PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("pref_is_trial_pro", 0)
            PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("pref_is_trial_check", 0)
            NorviRex.getInstance().saveCurrentUser(user.toJson())
        } else {
            val paymentTitle = activity.getString(R.string.payment_fail)
            val paymentDesc = activity.getString(R.string.payment_fail_msg)
            activity.showPaymentStatus(false, paymentTitle, paymentDesc)
        }
        AppUtils.dismissProgressDialog(activity.progressDialog)
    }
}
