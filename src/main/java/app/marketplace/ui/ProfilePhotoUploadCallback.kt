/*
 * Handles the result of a seller profile photo upload. The given progress dialog is closed first
 * on every outcome, an error shows its message, and success stores the returned URL on the
 * activity's seller info.
 */
package app.marketplace.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class ProfilePhotoUploadCallback(
    @JvmField val activity: EditSellerProfileActivityKt,
    @JvmField val progressDialog: Dialog
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(progressDialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
        } else {
            val data = baseResponse!!.data as JsonObject
            Logger.d("uploadPlayerProfilePic $data")
            try {
                // The Gson object is parsed again as org.json to read the url field.
                val json = JSONObject(data.toString())
                // If no seller info is loaded, the returned URL is discarded.
                if (EditSellerProfileActivityKt.getSellerInfo(activity) != null) {
                    val profile = EditSellerProfileActivityKt.getSellerInfo(activity)
                    // optString reads url without throwing when the key is absent.
                    profile?.profilePhoto = json.optString("url")
                }
            } catch (e: JSONException) {
                // Parse failures are only printed, and the profile photo stays unchanged.
                e.printStackTrace()
            }
        }
    }
}
