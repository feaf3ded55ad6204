/*
 * Handles the scorers API reply for the scorer screen, which reads a scorers array from the
 * response object. The swipe refresh stops first. On error the message is shown in the scorer
 * message area. On success the activity's scorerList is replaced by a new list, then either the
 * add-scorer message is shown when it is empty or a new ScorerAdapter is bound to rvTeams.
 */
package app.tournament.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ScorerModelKt
import com.norvirex.norvirex.tournament.TournamentScorerActivityKt
import com.norvirex.norvirex.tournament.showScorerMessage
import com.orhanobut.logger.Logger
import org.json.JSONException

class ScorersResponseCallback(private val activity: TournamentScorerActivityKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // Refreshing is switched off before any branch, so the spinner stops on error too.
        val swipeLayout = activity.findViewById<View>(R.id.swipeLayout) as SwipeRefreshLayout
        swipeLayout.isRefreshing = false

        if (error != null) {
            AppUtils.hideProgress(activity.progressDialog)
            showScorerMessage(activity, true, error.message)
            return
        }
        Logger.d("JSON $baseResponse")
        try {
            // A null response object skips both list replacement and binding, but progress is
            // still hidden below.
            val result = baseResponse!!.jsonObject
            if (result != null) {
                // A new list is assigned here rather than the old one being cleared.
                activity.scorerList = ArrayList()
                // A missing scorers key leaves the new list empty, which leads to the add-scorer
                // message.
                if (result.optJSONArray("scorers") != null) {
                    val jsonArray = result.optJSONArray("scorers")
                    for (i in 0 until jsonArray.length()) {
                        activity.scorerList.add(ScorerModelKt(jsonArray.optJSONObject(i)))
                    }
                }
                val swipeLayout =
                    activity.findViewById<View>(R.id.swipeLayout) as SwipeRefreshLayout
                swipeLayout.isRefreshing = false

                // For example, zero entries show the message, while three entries bind an adapter
                // over three rows.
                if (activity.scorerList.size == 0) {
                    showScorerMessage(activity, true, activity.getString(com.norvirex.fcl.R.string.add_scorer_msg))
                } else {
                    showScorerMessage(activity, false, "")

                    activity.scorerAdapter = ScorerAdapter(
                        com.norvirex.fcl.R.layout.raw_team_data_grid_activity,
                        activity.scorerList,
                        activity,
                        true
                    )

                    activity.scorerAdapter!!.setCurrentUserId(activity.currentUserId.toString())
                    activity.scorerAdapter!!.setOwnerUserId(NorviRex.getInstance().currentUser.userId.toString())
                    activity.findViewById<RecyclerView>(R.id.rvTeams).adapter = activity.scorerAdapter
                }
            }

            AppUtils.hideProgress(activity.progressDialog)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
