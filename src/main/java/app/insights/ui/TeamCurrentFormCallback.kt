/*
 * Handles one page of the team's last-matches list for the current-form view-all screen. The first
 * successful reply builds the adapter over the activity's lastMatches list and attaches it to
 * rvList. Later replies either replace the data, when refresh is true, or append the page and
 * finish the load-more. Paging ends on the first load when the reply has no page info, and
 * afterwards when nextPage is 0. On error the loading state stops, and a refresh also clears the
 * list behind an empty state.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.model.TeamLastMatches
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

class TeamCurrentFormCallback(
    private val activity: CurrentFormViewAllActivity,
    private val refresh: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The progress bar is hidden for every reply, error or not.
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        if (error != null) {
            activity.setLoadingComplete(true)
            activity.setRefreshing(false)
            // Only a refresh clears the list; a failed load-more leaves the existing rows in
            // place.
            if (refresh) {
                activity.showEmptyState(true, error.message)
                activity.recyclerItems.clear()
                activity.recyclerAdapter?.notifyDataSetChanged()
            }
            if (activity.lastMatches.size > 0) {

            }
            return
        }

        activity.baseResponse = response
        Logger.d("getBattingInsightsAllCurrentForm JSON $response")
        try {
            activity.showEmptyState(false, "")
            val dataArray = response!!.jsonArray
            val list = ArrayList<TeamLastMatches>()
            val gson = Gson()
            // A null or empty array gives an empty list, which still goes through the branches
            // below.
            if (dataArray != null && dataArray.length() > 0) {
                val size = dataArray.length()
                for (i in 0 until size) {
                    list.add(
                        gson.fromJson(
                            dataArray.getJSONObject(i).toString(),
                            TeamLastMatches::class.java
                        )
                    )
                }
            }
            // A null adapter marks the first load; lastMatches is cleared and refilled so the
            // adapter starts from exactly this page.
            if (activity.matchesAdapter == null) {
                activity.lastMatches.clear()
                activity.lastMatches.addAll(list)
                activity.matchesAdapter = TeamLastMatchesAdapter(
                    activity.playerId.toString(),
                    com.norvirex.fcl.R.layout.raw_last_matches,
                    activity.lastMatches
                )
                activity.matchesAdapter!!.startAtZero = true
                activity.matchesAdapter!!.setOnLoadMoreListener(activity.loadMoreListener)
                activity.matchesAdapter!!.setEnableLoadMore(true)
                val rvList = activity.findViewById<RecyclerView>(R.id.rvList)
                rvList.adapter = activity.matchesAdapter
                activity.matchesAdapter!!.setOnLoadMoreListener(activity, rvList)
                // Without page info the first page is treated as the last one, so load-more closes
                // at once.
                if (activity.baseResponse != null && !activity.baseResponse!!
                        .hasPage()
                )
                    activity.matchesAdapter!!.loadMoreEnd(true)
            } else {
                if (refresh) {
                    activity.matchesAdapter!!.getData().clear()
                    activity.lastMatches.clear()
                    activity.lastMatches.addAll(list)
                    activity.matchesAdapter!!.setNewData(activity.lastMatches)
                    activity.matchesAdapter!!.setEnableLoadMore(true)
                } else {
                    // Appends the page and marks this load-more as finished, so the adapter can
                    // request the next one.
                    activity.matchesAdapter!!.addData(list as Collection<TeamLastMatches>)
                    activity.matchesAdapter!!.loadMoreComplete()
                }
                // Runs after either branch; if the reply has no page info here, load-more stays
                // open.
                if (activity.baseResponse != null && activity.baseResponse!!.hasPage()) {
                    // nextPage is compared as a Long; only 0 leads to loadMoreEnd(true) here.
                    if (activity.baseResponse!!.page.nextPage == 0L) activity.matchesAdapter!!.loadMoreEnd(
                        true
                    )
                }
            }
            // Reached only when parsing and binding finished without an exception.
            activity.setLoadingComplete(true)
            activity.setRefreshing(false)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
