/*
 * Handles the reply to a seller profile picture upload. The progress dialog is closed first, so it
 * closes on both paths. An error is logged and shown as a toast. On success the returned object is
 * logged and the current user on the NorviRex singleton is cleared.
 */
package app.marketplace.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class UploadProfilePicCallback(
    private val activity: SellerProfileActivityKt,
    private val progressDialog: Dialog
) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissProgressDialog(progressDialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            return
        }

        // The cast throws a ClassCastException if data is not a JsonObject, and the dialog is
        // already closed by then.
        val response = baseResponse!!.data as JsonObject
        Logger.d("uploadPlayerProfilePic $response")
        try {
            // Clearing currentUser is the only state change on success. No views are updated here.
            NorviRex.getInstance().currentUser = null
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
