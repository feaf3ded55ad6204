/*
 * Handles the reply to a coach update. The progress dialog is closed first. An error shows its
 * message and leaves the screen open. A success shows the server's message field and then either
 * finishes the activity or continues with a media upload.
 */
package app.booking.ui

import android.app.Activity
import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.norvirex.android.util.AppUtils
import app.logging.Logger

    class UpdateCoachCallback(val activity: AddCoachActivityKt, val progressDialog: Dialog) : CallbackAdapter() {
        override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
            AppUtils.dismissDialog(progressDialog)
            if (error != null) {
                AppUtils.showMessage(activity, error.message, 1, false)
            } else {
                val jsonObject = response!!.jsonObject
                Logger.debug("Response$jsonObject")
                AppUtils.showMessage(activity, jsonObject.optString("message"), 2, false)
                // With no image path there is nothing to upload, so the activity returns RESULT_OK
                // and closes now. Otherwise it stays open and calls uploadMedia with the coach's
                // playerId. In that case activity.coach must be non-null.
                if (AppUtils.isNullOrEmpty(activity.imagePath)) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    activity.uploadMedia(activity.coach!!.playerId)
                }
            }
        }
    }
