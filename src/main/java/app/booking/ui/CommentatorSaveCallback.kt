/*
 * Handles the server reply to saving a commentator. It closes the progress dialog first. An error
 * shows as a long toast and ends the flow. On success it reads service_id from the response JSON
 * and either shows the activity's success dialog or passes that id to the activity's media upload.
 */
package app.booking.ui

import android.app.Dialog
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import com.orhanobut.logger.Logger

class CommentatorSaveCallback(val activity: AddCommentatorActivityKt, val progressDialog: Dialog) : CallbackAdapter(){
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissProgressDialog(progressDialog)
        errorResponse?.let {
            AppUtils.showToast(activity, it.message, Toast.LENGTH_LONG, false)
            return
        }

        // Assumes baseResponse is present whenever errorResponse is null; otherwise the assertion
        // throws.
        val jsonObject = baseResponse!!.jsonObject
        Logger.d("Response$jsonObject")
        // optInt yields 0 when service_id is absent or not numeric, so uploadMedia may receive 0.
        val serviceId = jsonObject.optInt("service_id")
        // Without a photo there is nothing to upload, so the flow ends here
        if (AppUtils.isEmptyString(activity.photoPath)) {
            activity.showSuccessDialog()
        } else {
            activity.uploadMedia(serviceId)
        }
    }
}
