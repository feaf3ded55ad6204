/*
 * Handles the reply to a remove-registered-device request made from DeviceListDialogFragment. The
 * progress dialog passed in is closed on every path. On success, the current user gets
 * isValidDevice = 1 and is saved as JSON, then a confirmation message appears.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class DeviceRemoveCallback(private val fragment: DeviceListDialogFragment, private var dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // If the fragment is no longer added, only the progress dialog is closed, because the
        // steps below use the fragment's activity, strings and dialog.
        if (!fragment.isAdded) {
            AppUtils.dismissDialog(dialog)
            return
        }

        // On error the reply is only logged and both dialogs are closed; the current user is left
        // unchanged.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.dismissDialog(dialog)
            fragment.dialog!!.dismiss()
            return
        }

        // A successful reply must carry a JsonObject in data; it is only logged.
        val response = baseResponse!!.data as JsonObject
        Logger.d("removeRegisteredDevice $response")

        val user = NorviRex.getInstance().currentUser
        user.isValidDevice = 1
        NorviRex.getInstance().saveCurrentUser(user.toJson())

        AppUtils.showMessage(fragment.activity, fragment.getString(R.string.device_remove_successfully), 2, false)
        AppUtils.dismissDialog(dialog)
        fragment.dialog!!.dismiss()
    }
}
