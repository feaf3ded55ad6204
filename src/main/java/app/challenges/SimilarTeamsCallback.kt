/*
 * Applies a page of similar-team results to a SimilarTeamsActivity, sharing its teams list,
 * adapter, baseResponse and loading flags. On error it stops loading, marks load-more as failed
 * and leaves the screen if no teams are shown. On success it parses the JSON array into Teams. It
 * builds the list and adapter on the first response, and afterwards either replaces the data or
 * appends a page, ending load-more when paging says nothing more is left.
 */
package app.challenges

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.official.verify.TeamSelectAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.team.SimilarTeamsActivity
import app.logging.Logger
import org.json.JSONException

class SimilarTeamsCallback(private val activity: SimilarTeamsActivity,private val replaceList: Boolean): CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        if (errResponse != null) {
            activity.isRefreshing = true
            activity.loading = false
            if (activity.adapter != null) {
                activity.adapter?.loadMoreFail()
            }
            // An empty list after a failed request leaves the screen rather than showing nothing.
            if (activity.teams.size == 0) {
                activity.onBackPressed()
            }
            return
        }

        activity.baseResponse = response
        Logger.log("JSON $response")

        try {
            response!!.apply {
                val data = jsonArray
                val teams = ArrayList<Team>()

                // A null or empty array yields an empty page, which still goes through the adapter
                // steps below.
                if (data != null && data.length() > 0) {
                    val size = data.length()

                    for (i in 0 until size) {
                        val jsonObject = data.getJSONObject(i)
                        val team = Team(jsonObject)
                        // Leave out the team the similar list was opened for
                        if (activity.teamId != team.pk_teamID) {
                            teams.add(team)
                        }
                    }
                }

                // A null adapter marks the first successful response: the layout manager and
                // adapter are created here, with activity.teams as the adapter's list and the
                // activity as the load-more listener.
                if (activity.adapter == null) {
                    activity.teams.clear()
                    activity.teams.addAll(teams)
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                    val recyclerView = activity.findViewById<RecyclerView>(R.id.rvList) as RecyclerView
                    recyclerView.layoutManager = layoutManager

                    activity.adapter = TeamSelectAdapter(com.norvirex.fcl.R.layout.raw_team_search, activity.teams,activity, true)
                    activity.adapter!!.setEnableLoadMore(true)
                    activity.findViewById<RecyclerView>(R.id.rvList).adapter = activity.adapter
                    activity.adapter!!.setEnableLoadMore(activity.isRefreshing)
                    activity.adapter!!.setOnLoadMoreListener(activity, activity.findViewById<RecyclerView>(R.id.rvList))

                    activity.baseResponse?.apply {
                        // On the first response, a missing page block means there is nothing more
                        // to load.
                        if (!hasPage()) {
                            activity.adapter?.loadMoreEnd(true)
                        }
                    }

                } else {
                    val adapter = activity.adapter!!
                    // With replaceList true, both the adapter data and activity.teams are reset to
                    // this page and load-more is enabled again; with false, the page is appended
                    // and the current load-more completes.
                    if (replaceList) {
                        adapter.data.clear()
                        activity.teams.clear()
                        activity.teams.addAll(teams)
                        adapter.setNewData(activity.teams)
                        adapter.setEnableLoadMore(true)
                    } else {
                        adapter.addData(teams)
                        adapter.loadMoreComplete()
                    }
                    activity.baseResponse?.apply {
                        // Later pages end load-more only when paging is present and nextPage is 0;
                        // for example, nextPage 3 leaves it enabled.
                        if (hasPage() && page.nextPage == 0L) {
                            adapter.loadMoreEnd(true)
                        }
                    }
                }

                activity.isRefreshing = true
                activity.loading = false
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
