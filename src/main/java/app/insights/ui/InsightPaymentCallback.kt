/*
 * Handles the server reply after an insights payment, using the gateway bundle given at
 * construction. An error shows its message through AppUtils.displayMessage. On success a RESPCODE
 * of "01" marks the activity paid, shows the success result and upgrades the stored current user.
 * Any other code shows the failure title with RESPMSG.
 */
package app.insights.ui

import android.os.Bundle
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.InsightPaymentActivity
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class InsightPaymentCallback(
        private val activity: InsightPaymentActivity,
        private val bundle: Bundle?
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        if (error != null) {
            Logger.d("err " + error)

            AppUtils.displayMessage(activity.applicationContext, error.message, 1, false)
        } else {
            // With a null bundle nothing is shown, and only the progress dialog is dismissed
            // below.
            bundle?.let {
                // txn succeeded
                if (bundle.get("RESPCODE").toString().equals("01", ignoreCase = true)) {
                    activity.isPaid = true
                    val title = activity.getString(R.string.payment_successful)
                    val message = activity.getString(R.string.payment_successful_msg)
                    InsightPaymentActivity.showPaymentResult(activity,true, title, message )

                    // update current user permissions
                    val norviRex = NorviRex.getInstance()
                    val currentUser = norviRex.currentUser
                    // Pro status and device validity are both set to 1 and then saved as JSON, so
                    // the upgrade outlives this in-memory user object.
                    currentUser!!.setIsPro(1)
                    currentUser.setIsValidDevice(1)

                    NorviRex.getInstance().saveCurrentUser(currentUser.toJson())
                } else {
                    val title = activity.getString(R.string.payment_fail)
                    InsightPaymentActivity.showPaymentResult(activity,false, title, bundle.get("RESPMSG").toString() )
                }
            }
        }
        // This runs on the error path and on both success outcomes, so the dialog is dismissed on
        // every reply.
        AppUtils.hideProgress(activity.progressDialog)
    }
}
