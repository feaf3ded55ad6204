/*
 * Handles the commentator media upload response. The progress dialog is hidden first in both
 * cases, and then either the activity's success dialog or the error message is shown.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCommentatorActivityKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class CommentatorMediaUploadCallback(private val activity: AddCommentatorActivityKt, private val dialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideDialog(dialog)
        if (err == null) {
            // On success baseResponse must be non-null and its data a JsonObject; otherwise this
            // throws before the success dialog is shown.
            val json = baseResponse!!.data as JsonObject
            Logger.d("JSON $json")
            activity.showSuccessDialog()
        } else {
            Logger.d("err $err")
            AppUtils.showMessage(activity, err.message, 1, false)
        }
    }
}
