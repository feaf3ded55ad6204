/*
 * Handles a page of match insights history for its fragment. It turns each returned object into a
 * MultipleMatchItem and creates and wires the MatchCardAdapter on the first success. After that it
 * either replaces the list on refresh or appends the page. The fragment's loading and
 * requestPending flags are reset on every outcome, and an empty view is shown when no matches
 * remain.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.MatchCardAdapter
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class MatchHistoryCallback(
    val fragment: MatchInsightsHistoryFragment,
    private val refresh: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Returns early for a fragment that is no longer added, since every later step looks up
        // its views.
        if (!fragment.isAdded) {
            return
        }
        // The spinner is hidden and the list shown before branching, so both the error and success
        // paths leave them this way.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches).visibility = View.VISIBLE

        if (errorResponse != null) {
            fragment.loading = true
            fragment.requestPending = false
            Logger.d("get_match_insights_history " + errorResponse)
            if (fragment.adapter != null) {
                fragment.adapter!!.loadMoreFail()
            }
            // When matches are already listed, the error leaves them in place; only an empty list
            // swaps to the error message and empty view.
            if (fragment.matches!!.size > 0) {

            } else {
                fragment.requireView().findViewById<TextView>(R.id.txt_error).text = errorResponse.message
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches).visibility = View.GONE


                fragment.showEmptyView(true, errorResponse.message)
            }
            return
        }
        // The stored response is what the paging checks below read.
        fragment.response = baseResponse
        val jsonArray = baseResponse!!.data as JsonArray
        Logger.d("get_match_insights_history " + baseResponse)
        val list: ArrayList<MultipleMatchItem> = ArrayList()
        try {
            // The Gson array is reparsed as an org.json array so each element reaches
            // MultipleMatchItem as a JSONObject. A JSONException skips the whole page, since list
            // is only used after the loop.
            val jsonArray = JSONArray(jsonArray.toString())
            for (i in 0 until jsonArray.length()) {
                val jsonObject =
                    jsonArray.getJSONObject(i)
                list.add(MultipleMatchItem(jsonObject))

            }
            if (fragment.adapter == null) {
                fragment.matches!!.addAll(list)
                // The adapter is built over fragment.matches, and the refresh flag has no effect
                // on this first load.
                fragment.adapter = MatchCardAdapter(fragment.activity, fragment.matches, false)
                fragment.adapter!!.setEnableLoadMore(true)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                    .adapter = fragment.adapter
                fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                    .addOnItemTouchListener(MatchHistoryItemClickListener(this))
                fragment.adapter!!.setOnLoadMoreListener(fragment, fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches))
                // A response without page info calls loadMoreEnd(true) at once. With paging, that waits
                // until the next page is 0.
                if (fragment.response != null && !fragment.response!!.hasPage()) {
                    fragment.adapter!!.loadMoreEnd(true)
                }
            } else {
                // A refresh clears both the adapter data and matches before refilling them from
                // this page. Otherwise the page is appended and the load-more footer is marked
                // complete.
                if (refresh) {
                    fragment.adapter!!.getData().clear()
                    fragment.matches!!.clear()
                    fragment.matches!!.addAll(list)
                    fragment.adapter!!.setNewData(fragment.matches!!)
                    fragment.adapter!!.setEnableLoadMore(true)
                } else {
                    fragment.adapter!!.addData(list as Collection<MultipleMatchItem>)
                    fragment.adapter!!.loadMoreComplete()
                }
                if (fragment.response != null && fragment.response!!.hasPage()) {
                    // A next page of 0 leads to the same loadMoreEnd(true) call as a response without
                    // paging.
                    if (fragment.response!!.getPage().getNextPage() == 0L) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            if (fragment.adapter != null) {
                fragment.adapter!!.loadMoreFail()
            }
        }
        fragment.loading = true
        fragment.requestPending = false
        // The check counts all listed matches, not just this page. A refresh that returns []
        // clears matches and shows the blank-state text, while an empty later page leaves the
        // earlier items shown.
        if (fragment.matches!!.size == 0) {
            val message = fragment.getString(com.norvirex.fcl.R.string.match_viewed_blank_state)
            fragment.showEmptyView(true, message)
        } else {
            fragment.showEmptyView(false, "")
        }
    }

}
