package app.booking.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.AddUmpireActivityKt
import com.orhanobut.logger.Logger

internal class UpdateUmpireCallback(
    private val activity: AddUmpireActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {
    /**
     * The progress dialog is closed first, so it goes away on both failure and success.
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        if (errorResponse != null) {
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            return
        }

        // A null error is taken to mean baseResponse is present. The !! throws if both are null.
        val response = baseResponse!!.jsonObject
        Logger.d("Response$response")
        AppUtils.showToast(activity, response.optString("message"), 2, false)

        // With no chosen photo, the success dialog shows directly. Otherwise the media upload
        // starts for the umpire's service id, which needs getGroundModel() to be non-null.
        if (AppUtils.isEmpty(activity.photoPath)) {
            activity.showSuccessDialog()
        } else {
            activity.uploadMedia(activity.groundModel!!.serviceId)
        }
    }
}
