/*
 * Handles the response to a report sent from FilterDialog. It hides the progress dialog and then
 * toasts either the error message or the server's message field. The fragment's dialog is
 * dismissed in both cases.
 */
package app.scorecard.listeners

import android.app.Dialog
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import org.json.JSONException

class ResultMessageCallback(val fragment: FilterDialog, val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(
        error: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        AppUtils.hideProgress(dialog)
        if (error != null) {
            Logger.debug("err $error")
            AppUtils.showToast(fragment.activity, error.message, 1, true)
            // fragment.dialog is the fragment's own dialog, separate from the progress dialog
            // passed in.
            fragment.dialog!!.dismiss()
            return
        }

        try {
            Logger.debug("Response  " + baseResponse?.data)
            AppUtils.showToast(
                fragment.activity,
                baseResponse?.jsonObject?.optString("message"),
                2, true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        fragment.dialog!!.dismiss()
    }
}
