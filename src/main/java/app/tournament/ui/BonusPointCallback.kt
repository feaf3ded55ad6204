/*
 * Handles the reply to a bonus-point request from the add-rounds screen. It first dismisses the
 * given dialog, and on error shows the error's message. On success it reparses the response data
 * as JSON, logs it and shows its "message" field.
 */
package app.tournament.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class BonusPointCallback(private val activity: AddRoundsActivityKt, private val dialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
        } else {
            try {
                // The data is turned into text and parsed into a new JSONObject. If that text is
                // not a JSON object, the JSONException is printed and no message is shown.
                val jsonRoot = JSONObject(baseResponse!!.data.toString())

                Logger.d("enable_bonus_point_option $jsonRoot")

                AppUtils.showMessage(activity, jsonRoot.optString("message"), 2, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
