/*
 * Starts the trial unlock from the Go Pro dialog. Only the positive button acts: it builds the API
 * call with the user and app auth tokens, shows a progress dialog held on the activity and queues
 * the call.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R

class UnlockTrialClickListener(val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.btnPositive) {
            val apiCall = NorviRex.apiClient.unlock15DayTrial(
                AppUtils.getUserToken(activity),
                NorviRex.getInstance().authToken
            )

            activity.progressDialog = AppUtils.showProgressDialog(activity, true)
            // The call is queued under the tag "updatePaymentRequest", and its result goes to
            // TrialProCallback, which gets this listener.
            ApiCallManager.enqueue(
                "updatePaymentRequest",
                apiCall,
                TrialProCallback(this)
            )
        }
    }
}
