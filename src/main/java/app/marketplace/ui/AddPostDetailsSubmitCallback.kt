/*
 * Handles the server reply to submitting a marketplace post's details. Both the error and success
 * paths first close the activity's progress dialog. An error is logged and shown; a success passes
 * a post id to the activity's startMediaUpload.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import org.json.JSONException
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class AddPostDetailsSubmitCallback(internal val activity: ActivityAddPostDetailsKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            AppUtils.cancelProgressDialog(activity.progressDialog)
            Logger.d("addMarketPlacePost err $errorResponse")
            AppUtils.showErrorMessage(activity, errorResponse.message, 1, false)
        } else {
            AppUtils.cancelProgressDialog(activity.progressDialog)
            try {
                val jsonObject = baseResponse!!.jsonObject
                Logger.d("JSON $jsonObject")

                activity.startMediaUpload(
                    if (activity.isEdit!!) {
                        activity.addPostRequest!!.marketPlaceId!!
                    } else {
                        jsonObject.optInt("market_place_id")
                    }
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
