/*
 * Handles the commentator update response, hiding the progress dialog first. On success it shows
 * the server message, then either ends with the success dialog or, when a photo path was chosen,
 * goes on to upload that photo.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class UpdateCommentatorCallback(private val activity: AddCommentatorActivityKt, private val dialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideDialog(dialog)
        if (err == null) {
            val jsonObject = baseResponse!!.jsonObject
            Logger.d("Response$jsonObject")
            AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false)
            if (AppUtils.isEmpty(activity.photoPath)) {
                activity.showSuccessDialog()
            } else {
                // bookGround must be non-null whenever photoPath is set, or this throws.
                activity.uploadMedia(activity.bookGround!!.serviceId)
            }
        } else {
            AppUtils.showMessage(activity, err.message, 1, false)
        }
    }
}
