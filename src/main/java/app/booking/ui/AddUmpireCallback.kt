/*
 * Handles the reply to an add-umpire request. After closing the dialog it shows the error message,
 * or it reads the new service_id and then either shows the success dialog when no photo path is
 * set or uploads the photo against that id.
 */
package app.booking.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class AddUmpireCallback(
    private val activity: AddUmpireActivityKt,
    private val dialog: Dialog?
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        val jsonObject = baseResponse!!.jsonObject
        Logger.d("Response$jsonObject")
        // optInt gives 0 when service_id is absent, and that 0 is what reaches uploadMedia.
        val serviceId = jsonObject.optInt("service_id")
        if (AppUtils.isEmpty(activity.photoPath)) {
            activity.showSuccessDialog()
        } else {
            activity.uploadMedia(serviceId)
        }
    }
}
