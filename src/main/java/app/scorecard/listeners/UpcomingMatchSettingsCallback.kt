/*
 * Applies per-match settings from the API to the activity's menu flags. It always closes the given
 * dialog first. On an error it does nothing more, and on success it sets each flag and rebuilds
 * the options menu.
 */
package app.scorecard.listeners

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class UpcomingMatchSettingsCallback(private val activity: UpcomingMatchInfoActivityKt, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The dialog is dismissed before the error check, so both outcomes close it.
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            return
        }
        try {
            val data = JSONObject(baseResponse!!.data.toString())
            Logger.d("get_match_settings $data")
            // Each flag is true only when its field is exactly 1. A missing field reads as 0
            // through optInt, so it gives false.
            activity.showDeleteMatch = data.optInt("is_delete_match") == 1
            activity.showCamera = data.optInt("is_upload_match_media") == 1
            activity.showAddRounds = data.optInt("is_match_map_into_tournament_round_or_group") == 1
            activity.showChat = data.optInt("is_match_chat") == 1
            activity.showBonusPoint = data.optInt("is_bonus_point") == 1
            // The menu is rebuilt so the new flags are shown.
            activity.invalidateOptionsMenu()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
