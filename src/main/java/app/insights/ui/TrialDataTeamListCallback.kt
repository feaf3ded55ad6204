/*
 * Handles one page of the team list reply for the insights fragment and keeps the fragment's
 * paging state in step. Each reply resets the loading and in-flight flags, and errors or parse
 * failures mark load-more as failed. The empty state appears only when the fragment holds no
 * teams. Parsed teams either build the adapter on the first page, replace the list after an empty
 * state, or append to it, and a next page of 0 ends load-more.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.match.ui.TeamListSelectionAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import org.json.JSONArray
import org.json.JSONException

class TrialDataTeamListCallback(fragment: InsightsFragment?) : CallbackAdapter() {
    val fragment: InsightsFragment?

    init {
        this.fragment = fragment
    }

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Skips replies that arrive after the fragment is detached, since requireView and
        // getString below need it attached.
        if (!fragment!!.isAdded)
            return
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
        if (errorResponse != null) {
            fragment.loading = true
            fragment.requestInFlight = false
            fragment.insights?.loadMoreFail()
            // When teams from earlier pages are on screen, an error keeps them and shows no empty
            // state.
            if (fragment.teams.size > 0)
                return
            val errorMessage: String = errorResponse.getMessage()
            fragment.showEmptyState(true, errorMessage)
            return
        }
        // Kept on the fragment, where the page checks below read it.
        fragment.baseResponse = baseResponse
        com.orhanobut.logger.Logger.d("getAllLanvoDexData $baseResponse")
        var jsonArray: JSONArray? = null
        try {
            jsonArray = baseResponse!!.getJsonArray()
            // An empty or missing array skips straight to the shared flag reset and empty-state
            // check after this block.
            if (jsonArray != null && jsonArray.length() > 0) {
                val matchesArrayList: ArrayList<Team> = ArrayList()
                val count = jsonArray.length()
                for (i in 0 until count) {
                    val jsonObj = jsonArray.getJSONObject(i)
                    // Every item is parsed before the list or the adapter is touched.
                    val teamRegister = Team(jsonObj)
                    matchesArrayList.add(teamRegister)
                }
                // First page: create the adapter and attach load-more
                if (fragment.insights == null) {
                    // Both teams and the adapter receive this page, and the branches below keep
                    // the two in step.
                    fragment.teams.addAll(matchesArrayList)
                    fragment.insights = (
                        TeamListSelectionAdapter(
                            com.norvirex.fcl.R.layout.raw_team_data_grid_activity,
                            matchesArrayList, fragment.getActivity(), true
                        )
                    )
                    fragment.insights!!.setEnableLoadMore(true)
                    val recyclerView: RecyclerView =
                        fragment.requireView().findViewById(R.id.rvMatches)
                    recyclerView.setAdapter(fragment.insights)
                    fragment.insights!!.setOnLoadMoreListener(
                        fragment,
                        fragment.requireView().findViewById(R.id.rvMatches)
                    )
                    // A response without page info gets the same loadMoreEnd(true) call as a page whose next
                    // page is 0.
                    if (fragment.baseResponse != null && !fragment.baseResponse!!
                            .hasPage()
                    )
                        fragment.insights!!.loadMoreEnd(true)
                } else {
                    // After an empty state, this page replaces the old data in both lists instead
                    // of appending to it, and load-more is switched back on.
                    if (fragment.emptyShown) {
                        fragment.insights!!.getData().clear()
                        fragment.insights!!.getData().addAll(matchesArrayList)
                        fragment.insights!!.notifyDataSetChanged()
                        fragment.teams.clear()
                        fragment.teams.addAll(matchesArrayList)
                        fragment.insights!!.setEnableLoadMore(true)
                    } else {
                        // A normal next page is appended to both lists, then the pending load-more
                        // is marked complete.
                        fragment.teams.addAll(matchesArrayList)
                        fragment.insights!!.getData().addAll(matchesArrayList)
                        fragment.insights!!.notifyDataSetChanged()
                        fragment.insights!!.loadMoreComplete()
                    }
                    if (fragment.baseResponse != null && fragment.baseResponse!!
                            .hasPage()
                    ) {
                        // Example: page one with next page 2 leaves load-more open; a later page
                        // with next page 0 appends its teams and then ends it.
                        if (fragment.baseResponse!!.getPage().getNextPage() == 0L) {
                            fragment.insights!!.loadMoreEnd(true)
                        }
                    }
                }
                fragment.loading = true
                fragment.requestInFlight = false
                // Cleared only when the page had items, so an empty reply leaves emptyShown as it
                // was.
                fragment.emptyShown = false
            }
            fragment.loading = true
            fragment.requestInFlight = false
            // No further page: end load-more
            if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                if (fragment.baseResponse!!.getPage().getNextPage() == 0L) {
                    fragment.insights?.loadMoreEnd(true)
                }
            }
            // Decided on the total held in teams, not on this page: an empty second page keeps the
            // list and hides the empty state.
            if (fragment.teams.size == 0) {
                fragment.showEmptyState(
                    true,
                    fragment.getString(com.norvirex.fcl.R.string.team_viewed_blank_state)
                )
            } else
                fragment.showEmptyState(false, "")
        } catch (e: JSONException) {
            // A malformed item drops the whole page, and the loading flags are reset.
            e.printStackTrace()
            fragment.loading = true
            fragment.requestInFlight = false
            fragment.insights?.loadMoreFail()
            if (fragment.teams.size == 0)
                fragment.showEmptyState(
                    true,
                    fragment.getString(com.norvirex.fcl.R.string.team_viewed_blank_state)
                )
        }
    }
}
