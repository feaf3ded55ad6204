/*
 * Finishes an API call started from AddUmpireActivityKt, hiding its progress dialog first in every
 * case. On an error, it logs the error and toasts its message. Otherwise it logs the returned data
 * and shows the activity's success dialog.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

internal class UmpireMediaUploadCallback(
    private val activity: AddUmpireActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        if (errorResponse != null) {
            Logger.d("err " + errorResponse)
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            return
        }

        // On success, baseResponse must be non-null and its data a JsonObject, or this line
        // throws.
        val response = baseResponse!!.data as JsonObject
        Logger.d("JSON $response")
        activity.showSuccessDialog()
    }
}
