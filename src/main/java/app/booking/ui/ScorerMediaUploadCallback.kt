/*
 * Ends a scorer photo upload. It closes the dialog and shows the error message on failure;
 * otherwise it logs the response data and shows the activity's success dialog.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddScorerActivityKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class ScorerMediaUploadCallback(
    private val activity: AddScorerActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        // The cast throws if the data is not a JsonObject, and then no success dialog is shown.
        val data = baseResponse!!.data as JsonObject
        Logger.d("JSON $data")
        activity.showSuccessDialog()
    }
}
