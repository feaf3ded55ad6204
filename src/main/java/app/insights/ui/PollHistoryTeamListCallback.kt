/*
 * Handles each paged reply for the team list in InsightsFragment, feeding a
 * TeamListSelectionAdapter shown in rvMatches. The first non-empty page creates the adapter and
 * wires load-more to the fragment. Later pages either append their data or, when the empty state
 * was showing, replace it. The fragment's teams list mirrors the adapter data and decides whether
 * the blank state is shown. Every path past the isAdded check clears requestInFlight and sets
 * loading to true.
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
import com.orhanobut.logger.Logger
import org.json.JSONException

class PollHistoryTeamListCallback(
    val fragment: InsightsFragment
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        // Returns before touching any view once the fragment is no longer added.
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if (error != null) {
            fragment.loading = true
            fragment.requestInFlight = false
            if (fragment.insights != null) {
                fragment.insights!!.loadMoreFail()
            }

            // When teams are already listed, an error only fails the load-more footer and keeps
            // the list; the error message is shown only when nothing has loaded yet.
            if (fragment.teams.size > 0) {
                return
            } else {
                val message = error.message
                fragment.showEmptyState(true, message)
            }
        } else {
            fragment.baseResponse = jsonResponse
            Logger.d("getAllLanvoDexData $jsonResponse")
            try {
                val data = jsonResponse!!.jsonArray

                if (data != null && data.length() > 0) {
                    val list = ArrayList<Team>()
                    for (i in 0 until data.length()) {
                        val json = data.getJSONObject(i)
                        val team = Team(json)
                        list.add(team)
                    }

                    // On the first page, teams and the adapter each get the parsed teams, the
                    // adapter is attached and load-more is enabled. Load-more is ended at once
                    // when hasPage() is false.
                    if (fragment.insights == null) {
                        fragment.teams.addAll(list)

                        fragment.insights = TeamListSelectionAdapter(
                            com.norvirex.fcl.R.layout.raw_team_data_grid_activity,
                            list,
                            fragment.activity,
                            true
                        )

                        fragment.insights!!.setEnableLoadMore(true)
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                            .adapter = fragment.insights

                        fragment.insights!!.setOnLoadMoreListener(
                            fragment,
                            fragment.requireView().findViewById(R.id.rvMatches)
                        )

                        // whether there are more pages to load
                        if (fragment.baseResponse != null) {
                            val more = fragment.baseResponse!!.hasPage()
                            if (!more) {
                                fragment.insights!!.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // After an empty state, the new page replaces the old data in both teams
                        // and the adapter, and load-more is re-enabled. Otherwise the page is
                        // appended: for example, 10 listed teams plus a page of 5 gives 15, and
                        // the pending load-more is marked complete.
                        if (fragment.emptyShown) {
                            fragment.insights!!.getData().clear()
                            fragment.teams.clear()
                            fragment.teams.addAll(list)
                            fragment.insights!!.getData().addAll(list)
                            fragment.insights!!.notifyDataSetChanged()
                            fragment.insights!!.setEnableLoadMore(true)
                        } else {
                            fragment.teams.addAll(list)
                            fragment.insights!!.getData().addAll(list)
                            fragment.insights!!.notifyDataSetChanged()
                            fragment.insights!!.loadMoreComplete()
                        }

                        // whether there are more pages to load
                        if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage() && fragment.baseResponse!!.page.nextPage == 0L) {
                            fragment.insights!!.loadMoreEnd(true)
                        }
                    }
                    fragment.loading = true
                    fragment.requestInFlight = false
                    // emptyShown is cleared only when a page actually brought teams.
                    fragment.emptyShown = false
                }
                fragment.loading = true
                fragment.requestInFlight = false

                // whether there are more pages to load
                if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage() && fragment.baseResponse!!.page.nextPage == 0L) {
                    fragment.insights?.loadMoreEnd(true)
                }

                // The blank state depends on all teams loaded so far, not on this page alone.
                if (fragment.teams.size == 0) {
                    val message = fragment.getString(com.norvirex.fcl.R.string.team_viewed_blank_state)
                    fragment.showEmptyState(true, message)
                } else {
                    fragment.showEmptyState(false, "")
                }
            } catch (e: JSONException) {
                // A parse failure is handled like a failed load: load-more fails, and the blank
                // state appears only if no team is listed yet.
                e.printStackTrace()
                fragment.loading = true
                fragment.requestInFlight = false
                fragment.insights?.loadMoreFail()
                if (fragment.teams.size == 0) {
                    fragment.showEmptyState(true, fragment.getString(com.norvirex.fcl.R.string.team_viewed_blank_state))
                }
            }

        }
    }
}
