/*
 * Handles the NRR calculation reply for CalculateNRRActivityKt. It always dismisses the activity's
 * progress dialog first. An error shows its message. A success logs the data and opens a confirm
 * dialog with share and cancel buttons, using the "statement" text and the "is_share" flag.
 */
package app.tournament.ui

import com.norvirex.android.util.AppUtils
import app.logging.Logger
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.fcl.R

internal class NrrCalculateCallback(
    private val activity: CalculateNRRActivityKt
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        AppUtils.dismissDialog(activity.progressDialog)
        if (error != null) {
            Logger.error("generate_nrr err: %s", error)
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }
        // When error is null, resp is assumed non-null; a null JSON object then ends the call with
        // no dialog shown.
        Logger.debug(resp!!.getData().toString())
        val jsonObject = resp.getJsonObject()
        if (jsonObject != null) {
            // optInt gives 0 when "is_share" is missing, and that 0 is passed on as the last
            // dialog argument.
            val isShare = jsonObject.optInt("is_share")
            activity.showConfirmDialog(
                activity,
                activity.getString(R.string.smart_nrr_calulator),
                jsonObject.optString(
                    "statement"
                ),
                activity.getString(R.string.share),
                activity.getString(R.string.btn_cancel),
                false, isShare
            )
        }

    }

}
