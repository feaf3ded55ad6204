/*
 * Handles the server's reply to one media upload on the add-post screen. On error it closes the
 * activity's progress dialog, logs the error, shows the message in a toast and stops there. On
 * success it removes the head of the activity's media list and calls startMediaUpload again with
 * the same position, so each round trip handles one item.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class AddPostDetailsCallback(
    private val activity: ActivityAddPostDetailsKt,
    private val position: Int
) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            AppUtils.dismissProgressDialog(activity.progressDialog)
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            return
        }

        // The cast throws a ClassCastException if data is not a JsonObject, and the value is only
        // logged.
        val response = baseResponse!!.data as JsonObject
        Logger.d("JSON $response")
        baseResponse.jsonObject
        // Drop the media item that has just been uploaded, then continue with the next one
        ActivityAddPostDetailsKt.getMediaList(activity)!!.let { mediaList ->
            if (mediaList.size > 0) {
                mediaList.removeAt(0)
            }
        }
        // Reached whether or not an item was removed, with the position given at construction.
        ActivityAddPostDetailsKt.startMediaUpload(activity, position)
    }

}
