/*
 * Handles the reply to loading a tournament's groups. On success it rebuilds the activity's shared
 * groups list from the JSON array, records in preferences that this tournament has groups, and
 * installs a fresh GroupAdapter on the list view. With no groups, or on an error, it shows the
 * empty message instead. In both branches the progress dialog is dismissed, and if the launching
 * intent set extra_is_add_group to true, the add button is clicked programmatically.
 */
package app.tournament.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.view.Button
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class GroupsLoadCallback(val activity: TournamentGroupsActivityKt) : CallbackAdapter() {

    /**
     * onApiResponse
     *
     * @param errorResponse ErrorResponse?
     * @param baseResponse BaseResponse?
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.dismissDialog(activity.progressDialog)

            val code = errorResponse.code
            val msg = activity.getString(R.string.no_groups_msg)
            activity.toggleEmptyView(true, msg)
            // Even an error leads on to adding a group when the screen was opened with this flag.
            if (activity.intent.hasExtra("extra_is_add_group") && activity.intent.extras!!.getBoolean(
                    "extra_is_add_group"
                )
            ) {
                activity.findViewById<Button>(com.norvirex.norvirex.R.id.btnAddTeam).callOnClick()
            }
        } else {

            // The cast expects the success payload to be a JSON array, which is re-parsed through
            // its string form into org.json objects for the model constructor.
            val data = baseResponse!!.data as JsonArray
            Logger.d("getAllRounds $data")

            try {
                // Clearing before parsing replaces the list rather than appending to it. If
                // parsing throws midway, the groups parsed so far are kept and the rest are
                // dropped.
                activity.groups.clear()
                val groups = JSONArray(data.toString())

                for (i in 0 until groups.length()) {
                    val jsonObject = groups.getJSONObject(i)
                    val group = GroupsModelKt(jsonObject)

                    activity.groups.add(group)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (activity.groups.size > 0) {
                // The key ends with the tournament id, so each tournament keeps its own flag.
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME)!!.putBoolean(
                    PrefKeys.KEY_GROUPS_ADDED + activity.tournamentId,
                    true
                )

                val displayMetrics = activity.resources.displayMetrics
                // Each item gets 28% of the screen width in integer pixels, for example 1000 * 28
                // / 100 = 280 px on a 1000 px wide display.
                activity.itemWidth = displayMetrics.widthPixels * 28 / 100

                activity.adapter =
                    GroupAdapter(
                        R.layout.raw_add_groups,
                        activity.groups,
                        activity.itemWidth
                    )
                activity.adapter!!.setActionsHidden(activity.hasSelectOption)
                activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvMatches)
                    .adapter = activity.adapter

                activity.toggleEmptyView(false, "")
            } else {
                val msg = activity.getString(R.string.no_groups_msg)
                activity.toggleEmptyView(true, msg)
            }
            AppUtils.dismissDialog(activity.progressDialog)
            if (activity.intent.hasExtra("extra_is_add_group") && activity.intent.extras!!.getBoolean(
                    "extra_is_add_group"
                )
            ) {
                activity.findViewById<Button>(com.norvirex.norvirex.R.id.btnAddTeam).callOnClick()
            }

        }
    }
}
