package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class ChooseLocationMediaUploadCallback(
    @JvmField val activity: ActivityChooseLocationKt,
    @JvmField val position: Int
) : CallbackAdapter() {

    /**
     * Only the error branch dismisses the progress dialog. Success data must be a JsonObject; the
     * head of the media list is dropped if there is one, then the next upload starts at position.
     */
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        when {
            error != null -> {
                AppUtils.dismissDialog(activity.getProgressDialog())
                Logger.d("err $error")
                AppUtils.showMessage(activity, error.message, 1, false)
            }
            else -> {
                val jsonObject = baseResponse!!.data as JsonObject
                Logger.d("JSON $jsonObject")
                baseResponse.jsonObject
                if (ActivityChooseLocationKt.getMediaList(activity)!!.size > 0) {
                    ActivityChooseLocationKt.getMediaList(activity)!!.removeAt(0)
                }
                ActivityChooseLocationKt.startMediaUpload(activity, position)
            }
        }
    }
}
