/*
 * Handles one response of the team list request for SelectTeamActivity: it hides the progress bar,
 * shows errors as the empty state, and otherwise parses the JSON array into Team objects, leaving
 * out the team whose ID equals activity.position. The first non-empty page builds a
 * TeamSelectAdapter with multi-select turned off, attached to rvList with the activity as
 * load-more listener. Later pages replace or append data depending on refresh. Unlike the player
 * callback, an empty refreshed response also clears the list.
 */
package app.videoanalysis

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.videoanalysis.SelectTeamActivity
import app.official.verify.TeamSelectAdapter
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * refresh true replaces the current teams with this page, including an empty page; false appends.
 */
class TeamListCallback(private val activity: SelectTeamActivity,val refresh: Boolean) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A separate try means a missing progress bar view does not abort the rest of the
        // handling.
        try {
            activity.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Errors clear the paging flags so another request may start, and return before
        // lastResponse is overwritten.
        if (error != null) {
            activity.canLoadMore = true
            activity.isLoading = false
            activity.showEmptyState(true, error.message)
            return
        }
        // Saved first because the hasPage and nextPage checks below read it from the activity.
        activity.lastResponse = response
        Logger.d("JSON " + response)
        try {
            activity.findViewById<TextView>(R.id.tvDescription)!!.text = activity.getString(com.norvirex.fcl.R.string.select_team_batch_message)
            activity.findViewById<TextView>(R.id.tvDescription)!!.visibility = View.VISIBLE
            val respArray = response!!.jsonArray

            // A non-empty array is parsed into the list; an empty one ends paging.
            if (respArray != null && respArray.length() > 0) {
                val teams = ArrayList<Team>()
                for (i in 0 until respArray.length()) {
                    val objJson = respArray.getJSONObject(i)
                    val team= Team(objJson)
                    // Leave out the team whose ID the activity excludes
                    if (activity.position!=team.pk_teamID)teams.add(team)
                }

                // First page: teams join the activity list, which is given to the new adapter;
                // multi-select is switched off and the activity handles load-more on rvList.
                if (activity.adapter == null) {
                    activity.teams.addAll(teams)
                    activity.adapter = TeamSelectAdapter(
                        com.norvirex.fcl.R.layout.raw_team_video_analysis,
                        activity.teams,
                        activity,
                        true
                    )
                    activity.adapter!!.multiSelectEnabled=false
                    activity.findViewById<RecyclerView>(R.id.rvList)!!.adapter = activity.adapter
                    activity.adapter?.setEnableLoadMore(true)
                    activity.adapter?.setOnLoadMoreListener(activity, activity.findViewById<RecyclerView>(R.id.rvList))
                    // A first response with no page info ends load-more right away.
                    if (activity.lastResponse != null) {
                        if (activity.lastResponse!!.hasPage().not()) {
                            activity.adapter?.loadMoreEnd(true)
                        }
                    }
                } else {
                    // Refresh empties the adapter's data and the activity list, then sets the new
                    // page and re-enables load-more in case an earlier page ended it.
                    if (refresh) {
                        activity.adapter!!.getData().clear()
                        activity.teams.clear()
                        activity.teams.addAll(teams)
                        activity.adapter!!.setNewData(activity.teams)
                        activity.adapter!!.setEnableLoadMore(true)
                    } else {
                        // The Collection overload appends to the current data
                        activity.adapter!!.addData(teams as Collection<Team>)
                        activity.adapter!!.loadMoreComplete()
                    }
                    // Later pages end load-more only when page info is present and nextPage is 0;
                    // a response without a page object leaves it open.
                    if (activity.lastResponse != null) {
                        if (activity.lastResponse!!.hasPage()) {
                            if (activity.lastResponse!!.page.nextPage == 0L) {
                                activity.adapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                }
                activity.canLoadMore = true
                activity.isLoading = false
                // The list can be empty here when filtering removed every team of a first or
                // refreshed page, which shows no_team_found.
                if (activity.teams.size == 0) {
                    val msg = activity.getString(com.norvirex.fcl.R.string.no_team_found)
                    activity.showEmptyState(true, msg)
                } else {
                    activity.showEmptyState(false, "")
                }
            } else {
                // Empty or missing array: flags are cleared first; with refresh the list is
                // emptied so earlier teams disappear.
                activity.canLoadMore = true
                activity.isLoading = false
                if (refresh) {
                    activity.teams.clear()
                    activity.adapter?.setNewData(activity.teams)
                }
                // Uses ?. because this callback creates the adapter only from a non-empty page, so
                // it may not exist yet.
                activity.adapter?.loadMoreEnd(true)
                if (activity.teams.size == 0) {
                    activity.showEmptyState(true, activity.getString(com.norvirex.fcl.R.string.no_team_found))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
