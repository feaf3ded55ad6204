/*
 * Applies one page of match-insights history results to the fragment's list, covering the first
 * load, a refresh, and appending later pages. The fragment holds the shared state: its matches
 * list backs the adapter, its loading and requestPending flags are reset after each handled reply,
 * and its last response decides whether paging ends. On an error, existing rows are kept if there
 * are any; otherwise the error is shown as the empty state.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.google.gson.JsonArray
import app.ui.handlers.MatchCardAdapter
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class MatchInsightsHistoryPageCallback internal constructor(
    private val fragment: MatchInsightsHistoryFragment
    , private val isRefresh: Boolean
) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // A detached fragment gets no view lookups at all, and the reply is dropped.
        if (!fragment.isAdded) {
            return
        }

        // The spinner is hidden and the list shown on both paths, before the error branch may hide
        // the list again.
        val progressBar = fragment.requireView().findViewById(R.id.progressBar) as ProgressBar
        progressBar.visibility = View.GONE

        val rvMatches = fragment.requireView().findViewById(R.id.rvMatches) as RecyclerView
        rvMatches.visibility = View.VISIBLE

        if (errorResponse != null) {
            fragment.loading = true
            fragment.requestPending = false
            Logger.d("get_match_insights_history $errorResponse")
            fragment.adapter?.loadMoreFail()

            // Rows already shown from earlier pages stay visible; only an empty list falls through
            // to the error empty state.
            if (fragment.matches!!.size > 0)
                return

            val txtError = fragment.requireView().findViewById(R.id.txt_error) as TextView
            txtError.text = errorResponse.message
            val rvMatches = fragment.requireView().findViewById(R.id.rvMatches) as RecyclerView
            rvMatches.visibility = View.GONE

            fragment.showEmptyView(true,
                errorResponse.message
            )
        } else {
            fragment.response = baseResponse
            val data = baseResponse!!.data as JsonArray
            Logger.d("get_match_insights_history $baseResponse")

            val list = arrayListOf<MultipleMatchItem>()
            try {
                // The Gson array is converted to an org.json array through its string form, so
                // each item can be built from a JSONObject.
                val arrayRecords = JSONArray(data.toString())
                for (i in 0 until arrayRecords.length()) {
                    val arrayItem = arrayRecords.getJSONObject(i)
                    list.add(MultipleMatchItem(arrayItem))
                }

                // No adapter yet means this is the first load: the adapter is built over the
                // fragment's own matches list and wired with touch and load-more listeners.
                if (fragment.adapter == null) {
                    fragment.matches!!.addAll(list)
                    fragment.adapter = MatchCardAdapter(fragment.activity, fragment.matches, false)
                    fragment.adapter!!.setEnableLoadMore(true)

                    (fragment.requireView().findViewById(R.id.rvMatches) as RecyclerView).adapter = fragment.adapter
                    (fragment.requireView().findViewById(R.id.rvMatches) as RecyclerView)
                        .addOnItemTouchListener(MultipleMatchItemClickListener(fragment))
                    fragment.adapter!!.setOnLoadMoreListener(
                        fragment, fragment.requireView().findViewById(R.id.rvMatches) as RecyclerView)

                    // A response without paging info gets the same loadMoreEnd(true) call as a nextPage of 0
                    // below.
                    if (fragment.response != null && !fragment.response!!.hasPage()) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    // A refresh replaces all rows with this page; otherwise the page is appended
                    // and the load-more footer is told the page finished.
                    if (isRefresh) {
                        fragment.adapter!!.getData().clear()
                        fragment.matches!!.clear()
                        fragment.matches!!.addAll(list)
                        fragment.adapter!!.setNewData(fragment.matches!!)
                        fragment.adapter!!.setEnableLoadMore(true)
                    } else {
                        fragment.adapter!!.addData(list as Collection<MultipleMatchItem>)
                        fragment.adapter!!.loadMoreComplete()
                    }

                    if (fragment.response != null && fragment.response!!
                            .hasPage()) {
                        val page = fragment.response!!.page
                        // For example, nextPage 0 stops further loading, while nextPage 3 leaves
                        // load-more enabled for the next request.
                        if (page.nextPage == 0L) {
                            fragment.adapter!!.loadMoreEnd(true)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                fragment.adapter?.loadMoreFail()
            }

            fragment.loading = true
            fragment.requestPending = false

            // An empty matches list after a success shows the blank-state string instead of the
            // list.
            if (fragment.matches!!.isEmpty()) {
                var message =
                    fragment.getString(com.norvirex.fcl.R.string.match_viewed_blank_state)
                fragment.showEmptyView(true, message)
            } else {
                fragment.showEmptyView(false, "")
            }
        }
    }
}
