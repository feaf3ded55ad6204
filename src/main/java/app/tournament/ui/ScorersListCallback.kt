/*
 * Handles the scorer-list API reply for the scorer screen. It refills the activity's shared
 * scorerList from the response array. It then either binds a new ScorerAdapter to rvTeams or shows
 * the add-scorer message, and finally hides the progress dialog. On an API error it shows the
 * message, hides progress and leaves the list untouched.
 */
package app.tournament.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ScorerModelKt
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt
import com.norvirex.norvirex.tournament.showScorerMessage
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class ScorersListCallback(private val activity: TournamentScorerActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showMessage(activity.applicationContext, error.message, 1, false)
            AppUtils.hideProgress(activity.progressDialog)
            return
        }
        // The data is cast to a Gson JsonArray, so any other payload shape throws
        // ClassCastException. A null response throws before the try.
        val data = baseResponse!!.data as JsonArray
        Logger.d("getAllRounds $data")
        try {
            // The list is cleared before parsing, so a failure part way through keeps only the
            // rows read so far, e.g. two of five.
            activity.scorerList.clear()
            val jsonArray = JSONArray(data.toString())
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                activity.scorerList.add(ScorerModelKt(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // An empty array, or a JSON failure on the first item, takes the add-scorer message
        // branch. Otherwise a new adapter replaces the old one each time.
        if (activity.scorerList.size > 0) {
            activity.scorerAdapter = ScorerAdapter(
                R.layout.raw_team_data_grid_activity,
                activity.scorerList,
                activity,
                true
            )
            // The owner id comes from the app's current user, while the current id comes from the
            // activity.
            activity.scorerAdapter!!.setCurrentUserId(activity.currentUserId.toString())
            activity.scorerAdapter!!.setOwnerUserId(NorviRex.getInstance().currentUser.userId.toString())
            activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvTeams).adapter = activity.scorerAdapter
            showScorerMessage(activity, false, "")
        } else {
            showScorerMessage(activity, true, activity.getString(R.string.add_scorer_msg))
        }
        // Progress is hidden on both success branches, after binding or messaging.
        AppUtils.hideProgress(activity.progressDialog)
    }
}
