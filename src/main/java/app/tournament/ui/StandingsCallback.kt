/*
 * Fills the points table on the net run rate screen from the standings response. Each JSON element
 * becomes a StandingTeamModel in the activity's standings list, a new adapter with the selected
 * team's name is attached to the recycler, the detail layout is shown and the choice of positions
 * is sized from the number of teams. An error only logs and shows a toast, leaving the table as it
 * was.
 */
package app.tournament.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.StandingTeamModel
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.fcl.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class StandingsCallback(val activity: CalculateNRRActivityKt) : CallbackAdapter() {

    override fun onApiResponse(serverError: ErrorResponse?, response: BaseResponse?) {
        if (serverError != null) {
            Logger.d("standings err: %s", serverError)
            AppUtils.showToast(activity, serverError.getMessage(), 1, false)
        } else {
            Logger.e(response!!.getData().toString())
            // Clearing first makes each response replace the standings instead of adding to them.
            activity.standings.clear()
            // The data is cast to a Gson JsonArray, so this path expects the response data to be
            // an array.
            val jsonArrayStandingResponse = response.data as JsonArray
            // A new Gson instance is stored on the activity on each response before it is used to
            // parse every element.
            activity.gson = Gson()
            for (jsonElement in jsonArrayStandingResponse) {
                val standingTeamModel = activity.gson.fromJson(jsonElement.toString(), StandingTeamModel::class.java)
                activity.standings.add(standingTeamModel)
            }
            Logger.d("Standings: %s", activity.standings.toString())

            // update adapter data
            val standingTeamAdapter =
                StandingTeamAdapter(
                    activity,
                    R.layout.raw_team_standings,
                    activity.standings,
                    activity.selectedTeamName
                )
            val recyclerView = activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.recyclePoints)
            recyclerView.adapter = standingTeamAdapter

            // show points table
            val layDetail = activity.findViewById<LinearLayout>(com.norvirex.norvirex.R.id.layDetail)
            layDetail.setVisibility(View.VISIBLE)
            // Each response builds a new adapter rather than updating the old one. Position
            // choices follow the team count only above three teams: 6 teams give 6, while 2 or 3
            // teams still give 5.
            if (activity.standings.size > 3) {
                activity.setupPositionSelection(activity.standings.size)
            } else {
                activity.setupPositionSelection(5)
            }
        }
    }
}
