/*
 * Handles the reply to a notification settings update. An error is shown as a message and the
 * screen stays open; on success the reply's message is shown and the activity finishes.
 */
package app.notification.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONObject

internal class SettingsUpdateCallback(val activity: NotificationSettingsActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

        if (errorResponse != null) {
            AppUtils.showMessage(activity.applicationContext, errorResponse!!.message, 1, false)
            Logger.d("err " + errorResponse)
            AppUtils.dismissDialog(activity.progressDialog)
        } else if (baseResponse != null) {
            // The data must be a JSON object; a missing message field yields an empty string from
            // optString.
            val data = baseResponse!!.data as JsonObject
            val result = JSONObject(data.toString())
            Logger.d("update-notifications-settings-for-user " + result.toString())
            AppUtils.showMessage(activity.applicationContext, result.optString("message").toString(), 2, false)

            AppUtils.dismissDialog(activity.progressDialog)
            // The activity finishes only on this path; after an error it stays open.
            AppUtils.finishActivity(activity)
        } else {
            throw NullPointerException()
        }
    }
}
