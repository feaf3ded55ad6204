/*
 * Handles the reply to a media upload for the coach screen. The progress dialog is closed. An
 * error logs the error, shows its message and keeps the screen open. Success logs the returned
 * data and finishes the activity with RESULT_OK.
 */
package app.booking.ui

import android.app.Activity
import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import app.logging.Logger

    class UploadMediaCallback(val activity: AddCoachActivityKt, val progressDialog: Dialog) : CallbackAdapter() {
        override fun onApiResponse(error: ErrorResponse?, response: BaseResponse) {
            AppUtils.dismissDialog(progressDialog)
            if (error != null) {
                Logger.debug("err $error")
                AppUtils.showMessage(activity, error.message, 1, false)
            } else {
                // The response here is non-nullable, so data is read without a null check. It must
                // be a Gson JsonObject, or the cast throws before setResult runs.
                val obj = response.data as JsonObject
                Logger.debug("JSON $obj")
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
