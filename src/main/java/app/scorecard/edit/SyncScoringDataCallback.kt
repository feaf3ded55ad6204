/*
 * Handles the reply to uploading scoring data. The given dialog is closed first. An error shows
 * its message as a toast and leaves the screen open. Success shows the server's message field as a
 * toast, sets RESULT_OK and closes the activity.
 */
package app.scorecard.edit

import android.app.Activity
import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt

class SyncScoringDataCallback(private val activity: ScoreboardEditActivityKt,
                              private val dialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, success: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            com.orhanobut.logger.Logger.d("syc_scoring_data err $error")
            AppUtils.showToast(activity, error.message, 1, false)
        } else {
            val json = success!!.jsonObject
            com.orhanobut.logger.Logger.d("JSON syc_scoring_data response $json")
            AppUtils.showToast(activity, json.optString("message"), 2, false)
            // The result must be set before finish so that the calling activity receives
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
