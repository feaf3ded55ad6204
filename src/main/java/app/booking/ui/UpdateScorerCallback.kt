/*
 * Handles the reply to a scorer update. After closing the dialog it shows the error message, or it
 * shows the server's message and then either the success dialog when no photo path is set or a
 * photo upload for the booked service.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddScorerActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class UpdateScorerCallback(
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
            // bookGround must be set by now, since its serviceId identifies the upload.
            activity.uploadPhoto(activity.bookGround!!.serviceId)
        }
    }
}
