/*
 * Fills the coach list of CoachesActivityKt from the server reply. Each element of the JSON array
 * in the response data becomes a TeamPlayers object in the activity's shared coaches list. A new
 * PlayerCardAdapter over that list is then set as both the activity's listener and the
 * RecyclerView adapter. A failed request hides the bottom layout and shows the empty state, and an
 * empty result shows the empty state with a message. The progress dialog is dismissed at the end
 * of every path.
 */
package app.booking.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.model.TeamPlayers
import com.google.gson.JsonArray
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class CoachesFetchCallback(
    private val activity: CoachesActivityKt
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.dismissDialog(activity.progressDialog)
            activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.GONE
            activity.showEmptyState(true, "")
            return
        }
        // The Gson array is turned into an org.json JSONArray through its string form so that the
        // opt getters below can be used.
        val result = baseResponse!!.data as JsonArray
        Logger.d("getAllCoaches $result")
        try {
            // Clearing first makes a repeated fetch replace the list rather than append to it. If
            // parsing stops partway, the entries added before the failure stay and are shown.
            activity.coaches.clear()
            val jsonArray = JSONArray(result.toString())
            val playerResults = jsonArray.length()
            for (i in 0 until playerResults) {
                val jsonObject = jsonArray.getJSONObject(i)
                val currentManager = TeamPlayers()
                currentManager.name = jsonObject.optString("contact_person_name")
                currentManager.playerId = jsonObject.optInt("service_id")
                currentManager.profilePhoto = jsonObject.optString("profile_photo")
                currentManager.playerSkills = jsonObject.optString("coach_profile")
                currentManager.mobile = jsonObject.optString("contact_no")
                activity.coaches.add(currentManager)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (activity.coaches.size > 0) {
            activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.VISIBLE
            activity.listener = PlayerCardAdapter(
                activity,
                com.norvirex.fcl.R.layout.raw_horizontal_coach,
                activity.coaches,
                false
            )
            activity.findViewById<RecyclerView>(R.id.rvCoaches).adapter = activity.listener
            activity.showEmptyState(false, "")
        } else {
            activity.showEmptyState(true, activity.getString(com.norvirex.fcl.R.string.no_groups_msg))
        }
        AppUtils.dismissDialog(activity.progressDialog)
    }
}
