/*
 * Handles the sync-request response for one inning. The activity's progress dialog is closed first
 * in every case. An error closes the activity. Success turns the Gson data object into an org.json
 * object, has the activity save it, captures the views for the given inning, and then shows a
 * dismiss-only warning if editing is not allowed.
 */
package app.scorecard.edit

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

class SyncRequestCallback(private val activity: ScoreboardEditActivityKt, private val inning: Int) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, success: BaseResponse?) {
        AppUtils.dismissDialog(activity.progressDialog)
        if (error != null) {
            com.orhanobut.logger.Logger.d("err $error")
            activity.finish()
        } else {
            // success is asserted non-null when error is null, and its data must be a JsonObject
            // or the cast throws.
            val jsonElement = success!!.data as JsonObject
            com.orhanobut.logger.Logger.d("JSON GET_SYNC_REQUEST $jsonElement")
            try {
                // The Gson tree is re-parsed from its string form because saveSyncData takes an
                // org.json JSONObject.
                val json = JSONObject(jsonElement.toString())
                activity.saveSyncData(json)
                activity.capturInningViews(inning)
                if (!activity.isEditAllowed) {
                    AppUtils.showAlert(activity, activity.getString(R.string.warning), activity.getString(R.string.warning_msg_editscorecard), "OK", "", DismissPositiveClickListener, false)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
