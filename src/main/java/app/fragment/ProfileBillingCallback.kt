/*
 * Handles an API reply for the profile screen. It first closes the activity's loading dialog, and
 * on error shows the error's message. On success it hides the layBilling section and shows the
 * response's "message" field.
 */
package app.fragment

import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.orhanobut.logger.Logger

class ProfileBillingCallback(private val activity: UserProfileActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(activity.loadingDialog)

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity.applicationContext, errorResponse.message, 1, false)
        } else {

            val view = activity.findViewById<LinearLayout>(R.id.layBilling)
            view.visibility = View.GONE

            // baseResponse is treated as non-null whenever errorResponse is null, and optString
            // does not throw if "message" is missing.
            AppUtils.showMessage(activity.applicationContext, baseResponse!!.jsonObject.optString("message"), 2, false)
        }
    }
}
