/*
 * Handles the upcoming-match info reply. On error it shows the activity's error view. On success
 * it passes the match JSON to applyMatchDetails. In both cases it clears the pending flag and
 * closes the loading dialog, and on success it rebuilds the options menu.
 */
package app.scorecard.listeners

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class UpcomingMatchInfoCallback(private val activity: UpcomingMatchInfoActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // This is cleared first, so both the error path and the success path reset it.
        activity.matchInfoPending = false
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            activity.toggleErrorView(true, errorResponse.message)
            AppUtils.dismissDialog(activity.loadingDialog)
            return
        }

        // The Gson object is turned into a string and parsed again as an org.json JSONObject,
        // which applyMatchDetails takes.
        val data = baseResponse!!.data as JsonObject
        Logger.d("getUpcomingMatchInfo $data")

        // This stays 0 if parsing fails before the type is read.
        var matchType = 0
        try {
            val jsonObject = JSONObject(data.toString())
            activity.applyMatchDetails(jsonObject)

            matchType = jsonObject.optInt("type")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This runs after the try block, so the dialog closes even when parsing fails.
        AppUtils.dismissDialog(activity.loadingDialog)

        // The media-upload check runs only for a signed-in user.
        if (NorviRex.getInstance().currentUser != null) {
            activity.checkUserCanUploadMedia()
            if ("0".equals("1",true)) {
                activity.loadMatchSettings(activity.tournamentId)
                if (matchType == 2) {
                    activity.checkUserCanStartMatch()
                }
            }
        }
        activity.invalidateOptionsMenu()
    }
}
