/*
 * Handles the reply to the delete check. The progress dialog is closed first, and an error is only
 * logged. A reply whose data parses as a JSON object sets RESULT_OK and finishes the activity.
 */
package app.scorecard.listeners

import android.app.Activity
import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils

class MatchDeleteCheckCallback(private val activity: UpcomingMatchInfoActivityKt, private val dialog: Dialog): CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, result: BaseResponse) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            return
        }
        try {
            // A payload that is not a JSON object ends in the catch below and leaves the activity
            // open.
            val data = JSONObject(result.data.toString())
            Logger.d("checkUserCanDeleteMatch $data")
            activity.setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(activity)
        }
        catch (je: JSONException) {
            je.printStackTrace()
        }
    }
}
