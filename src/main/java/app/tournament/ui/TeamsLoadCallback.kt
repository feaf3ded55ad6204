/*
 * Handles the tournament-teams response for the add-group screen. On an error, it hides the
 * progress dialog and shows an info dialog whose positive button, through ExitDialogListener,
 * closes the screen as cancelled. On success, it rebuilds activity.teams, using the group's own
 * Team objects in edit mode so they arrive marked as selected. It then binds a TeamDataGridAdapter
 * to the teams RecyclerView, or shows a toast if no teams came back.
 */
package app.tournament.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * Loads the tournament teams into the team grid, marking the group's teams as selected in edit mode.
 */
class TeamsLoadCallback(val activity: AddGroupActivityKt) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        if (errorResponse != null) {
            Logger.log("err $errorResponse")
            AppUtils.hideProgressDialog(activity.progressDialog)
            val listener = ExitDialogListener(this)
            AppUtils.showInfoDialog(
                activity,
                activity.getString(R.string.add_teams),
                activity.getString(R.string.msg_teams_black_create_group),
                "OK",
                "",
                listener,
                false
            )
            return
        }
        // The teams label stays hidden unless at least one team is loaded below.
        activity.findViewById<TextView>(com.norvirex.norvirex.R.id.tvTeams).visibility = View.GONE
        val jsonArray = baseResponse!!.data as JsonArray

        Logger.log("getAllRounds $jsonArray")
        try {
            activity.teams.clear()
            val jsonData = JSONArray(jsonArray.toString())
            for (i in 0 until jsonData.length()) {
                var model = Team(jsonData.getJSONObject(i))

                // In edit mode, a returned team whose pk_teamID matches a group team is replaced
                // by that group object, with selected set to true. For example, server teams 4, 7
                // and 9 with group teams 7 and 9 give a list of one fresh object followed by two
                // group objects.
                if (activity.isEditMode()) {
                    for (j in 0 until activity.groupModel.teams.size) {
                        if (activity.groupModel.teams.get(j).pk_teamID == model.pk_teamID) {
                            activity.groupModel.teams.get(j).selected = true
                            model = activity.groupModel.teams.get(j)
                        }
                    }
                }
                activity.teams.add(model)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (activity.teams.size > 0) {
            activity.findViewById<TextView>(com.norvirex.norvirex.R.id.tvTeams).visibility = View.VISIBLE
            activity.teamAdapter = TeamDataGridAdapter(
                R.layout.raw_team_data_grid_activity,
                activity.teams,
                true
            )
            activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvTeams).adapter = activity.teamAdapter
            if (activity.isEditMode()) {
                // The adapter's selection is seeded with a new list that holds the group's teams,
                // so it starts out matching the teams marked as selected above.
                activity.teamAdapter!!.setSelectedTeams(ArrayList(activity.groupModel.teams))
            }
        } else {
            AppUtils.showToast(
                activity.applicationContext,
                "Please add teams first",
                1,
                false
            )

            activity.findViewById<TextView>(com.norvirex.norvirex.R.id.tvTeams).visibility = View.GONE
        }
        // This line is reached on every non-error path, including after a JSONException.
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
