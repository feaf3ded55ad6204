/*
 * Handles the bonus points submit reply. The progress dialog is closed first. An error is shown as
 * a toast with its message and type 1, and success shows the reply's "message" field as a toast
 * with type 2.
 */
package app.scorecard.listeners

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils

class SubmitBonusPointsCallback(private val activity: UpcomingMatchInfoActivityKt, private val dialog: Dialog): CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, result: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showToast(activity, error.message,1 , false)
            return
        }

        try {
            val data = JSONObject(result!!.data.toString())
            Logger.d("submit_bonus_point_match $data")
            // optString avoids a JSONException when the reply has no "message" field.
            AppUtils.showToast(activity,data.optString("message"),2,false)
        }
        catch (je: JSONException) {
            je.printStackTrace()
        }
    }
}
