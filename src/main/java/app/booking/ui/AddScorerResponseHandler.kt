package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddScorerActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

/**
 * The answer to creating a scorer: the chosen photo, if any, is uploaded under the new service id
 * from the reply; otherwise the success dialog shows.
 */
class AddScorerResponseHandler(
    private val activity: AddScorerActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        val jsonObject = baseResponse!!.jsonObject
        Logger.d("Response$jsonObject")
        AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false)
        if (AppUtils.isEmpty(activity.photoPath)) {
            activity.showSuccessDialog()
        } else {
            activity.uploadPhoto(jsonObject.optInt("service_id"))
        }
    }
}
