/*
 * Handles the server reply to a plan activation request from the plan-choosing screen. On error it
 * shows the message in a bottom snackbar for 3000 ms and keeps the screen open. On success it
 * returns RESULT_OK to the caller and closes the screen. Either way the activity's progress dialog
 * is dismissed.
 */
package app.marketplace.ui

import android.app.Activity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar.Gravity
import com.orhanobut.logger.Logger

class ActivePlanCallback(private val activity: ActivityChooseMarketPlacePlan) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, jsonResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showSnackbar(activity, Gravity.BOTTOM, 3000L,
                errorResponse.message, "", 1, true, "", null, "", null)
            AppUtils.dismissDialog(activity.progressDialog)
        } else {
            Logger.d("activeMarketPlace " + jsonResponse!!.data.toString())
            activity.setResult(Activity.RESULT_OK)
            activity.finish()

            // This runs after finish() is requested; finish only schedules the close, so the
            // activity's progressDialog field can still be reached here.
            AppUtils.dismissDialog(activity.progressDialog)
        }
    }
}
