/*
 * Handles the server reply to a team logo upload. It closes the progress dialog, and on failure
 * shows the error message. On success it stores the returned url on the team, writes the team's
 * content values to the team master table and forwards the team to the fragment.
 */
package app.match.ui

import android.app.Dialog

import app.db.TeamMasterTable
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONException
import org.json.JSONObject

class AddTeamLogoCallback (val activity: AddTeamFragment, val dialog : Dialog, val team : Team) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The dialog is dismissed before branching, so it closes on both the error and the success
        // path.
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity.activity, error?.message, 1, false)
            return
        }
        val jsonObject = response!!.data as JsonObject
        Logger.d("JSON $jsonObject")

        try {
            val data = JSONObject(jsonObject.toString())
            team?.teamLogoUrl = data.optString("url")
            val norviRex = NorviRex.getInstance()
            norviRex.appManager.bulkInsert(TeamMasterTable.tableName, arrayOf(team?.contentValue))

            // Forwarding is skipped when the fragment has no activity, but the database row has
            // already been written.
            if (activity.activity != null) {
                AddTeamFragment.forwardTeamAdded(activity, team)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
