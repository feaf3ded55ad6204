/*
 * Handles the team-search API response and fills the fragment's team list and adapter. On an error
 * it hides the progress indicators, resets the load flags and re-enables the clear icon. On
 * success it parses the JSON array into TeamData. The first non-empty response creates the adapter
 * and registers the fragment for load-more. Later responses either replace the list (append true)
 * or add a page (append false). Page info decides when load-more ends.
 */
package app.challenges

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.award.listeners.TeamListAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TeamData
import com.orhanobut.logger.Logger
import org.json.JSONException

class TeamListCallback(val fragment: TeamSearchFragment, private val append: Boolean) : CallbackAdapter(){
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Returns early when the fragment is not added, so no view is touched after the fragment
        // has gone.
        if (!fragment.isAdded)
            return

        // Guarded so that a failed view lookup does not stop the response from being handled.
        try {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
            (fragment.findCachedViewById(R.id.swipeLayout) as SwipeRefreshLayout).isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An error leaves the list as it was and only clears the loading state.
        if (errorResponse != null) {
            fragment.isLoadMore = true
            fragment.isLoading = false
            (fragment.findCachedViewById(R.id.img_tool_cross) as ImageView).setImageResource(com.norvirex.fcl.R.drawable.ic_clear_enabled)
        } else {
            // Stored so the hasPage and page checks below read this response.
            fragment.baseResponse = baseResponse
            Logger.d("JSON $baseResponse")
            try {
                val jsonArray = baseResponse!!.jsonArray

                // A null or empty array leaves the list and adapter unchanged.
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The whole page is parsed before any list changes, so a JSONException here
                    // leaves the shown data intact.
                    val newList = ArrayList<TeamData>()

                    var teamData: TeamData
                    for (i in 0 until jsonArray.length()) {
                        val `object` = jsonArray.getJSONObject(i)
                        teamData = TeamData(`object`)
                        newList.add(teamData)
                    }

                    // With no adapter yet, this response becomes the first content, and teamList
                    // is the adapter's backing list.
                    if (fragment.teamAdapter == null) {

                        fragment.teamList.clear()
                        fragment.teamList.addAll(newList)

                        fragment.teamAdapter = TeamListAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_team, fragment.teamList)
                        with(fragment.teamAdapter) {
                            this!!.setEnableLoadMore(true)
                        }
                        (fragment.findCachedViewById(R.id.rvTeams) as RecyclerView).adapter = fragment.teamAdapter

                        (fragment.findCachedViewById(R.id.rvTeams) as RecyclerView).visibility = View.VISIBLE
                        // The fragment itself serves as the load-more listener for rvTeams.
                        fragment.teamAdapter!!.setOnLoadMoreListener(fragment, fragment.findCachedViewById(R.id.rvTeams) as RecyclerView?)
                        if (fragment.baseResponse != null) {
                            // A response without page info gets the same loadMoreEnd(true) call as a last
                            // page below.
                            if (!fragment.baseResponse!!.hasPage()) {
                                fragment.teamAdapter!!.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // When append is true, the current contents are replaced. For example, 20
                        // shown teams and 5 new ones leave exactly 5.
                        if (append) {
                            fragment.teamAdapter!!.getData().clear()
                            fragment.teamList.clear()

                            fragment.teamList.addAll(newList)
                            fragment.teamAdapter!!.setNewData(newList)
                            fragment.teamAdapter!!.setEnableLoadMore(true)

                        } else {
                            // When append is false, the page is added after the existing rows, and
                            // loadMoreComplete ends the current loading state.
                            fragment.teamAdapter!!.addData(newList as Collection<TeamData>)
                            fragment.teamAdapter!!.loadMoreComplete()
                        }

                        if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                            // A nextPage of 0 marks the last page, so load-more ends. Any other
                            // value keeps it open.
                            if (fragment.baseResponse!!.page.nextPage == 0L) {
                                fragment.teamAdapter!!.loadMoreEnd(true)
                            }
                        }
                    }

                    (fragment.findCachedViewById(R.id.swipeLayout) as SwipeRefreshLayout).isRefreshing = false

                    // Reset after every non-empty success so the next page can be requested.
                    fragment.isLoadMore = true
                    fragment.isLoading = false

                    if (fragment.teamList != null && fragment.teamList.size > 0) {
                    }
                }
                (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
