/*
 * Handles the reply to a paged current-form request for the view-all screen. On error it hides the
 * spinner, and only for a refresh does it show the error view and empty the list. On success it
 * turns each JSON object of the response array into a LastMatch. On the first load it then builds
 * the adapter, with the batting or bowler layout chosen by insights type. On later responses it
 * either replaces the data on refresh or appends it for load-more. Paging end is signalled through
 * loadMoreEnd, and both the error and success paths finish with isLoading set to true and
 * isRefreshing set to false.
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
import com.norvirex.norvirex.model.LastMatch
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

class CurrentFormCallback(private val activity: CurrentFormViewAllActivity,
    private val refresh: Boolean): CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The spinner is hidden before the error check, so it disappears whatever the outcome.
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            if (error != null) {
                activity.isLoading = true
                activity.isRefreshing = false
                // Only a refresh clears the shown rows; a failed load-more leaves the existing
                // items on screen.
                if (refresh) {
                    activity.toggleErrorView(true, error.message)
                    activity.items.clear()
                    activity.adapter?.notifyDataSetChanged()
                }
                if (activity.items.size > 0) {
                }
                return
            }
            // Stored on the activity because the paging checks below read the page data through
            // activity.baseResponse.
            activity.baseResponse = baseResponse
            Logger.d("getBattingInsightsAllCurrentForm JSON ${baseResponse}")
            try {
                activity.toggleErrorView(false, "")
                val jsonArray = baseResponse!!.jsonArray
                val items = arrayListOf<LastMatch>()
                val gson = Gson()
                // A null or empty array yields an empty list, which still goes through the adapter
                // steps below.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val item = gson.fromJson(jsonObject.toString(), LastMatch::class.java)
                        items.add(item)
                    }
                }
                // First successful response: no adapter exists yet, so one is created around
                // activity.items itself, and later refreshes refill that same list.
                if (activity.adapter == null) {
                    activity.items.clear()
                    activity.items.addAll(items)
                    activity.adapter =
                        if (activity.insightsType!! == InsightsType.BATTING_INSIGHTS)
                            PlayerLastMatchAdapter(
                                activity,
                                com.norvirex.fcl.R.layout.raw_last_matches,
                                activity.items,
                                false
                            )
                        else PlayerLastMatchAdapter(
                            activity,
                            com.norvirex.fcl.R.layout.raw_last_matches_bowler,
                            activity.items,
                            true
                        )
                    activity.adapter!!.setOnLoadMoreListener(activity.loadMoreListener)
                    activity.adapter!!.reverseNumbering = true
                    activity.adapter!!.setEnableLoadMore(true)
                    activity.findViewById<RecyclerView>(R.id.rvList).adapter = activity.adapter
                    activity.adapter!!.setOnLoadMoreListener(activity, activity.findViewById<RecyclerView>(R.id.rvList))
                    // On the first load loadMoreEnd(true) is called only when the response has no page.
                    // Later loads call it only when the page's nextPage is 0.
                    if (activity.baseResponse != null && !activity.baseResponse!!.hasPage()) {
                        activity.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    // A refresh empties both the adapter's data and activity.items before
                    // refilling them, and it turns load-more back on each time.
                    if (refresh) {
                        activity.adapter!!.getData().clear()
                        activity.items.clear()
                        activity.items.addAll(items)
                        activity.adapter!!.setNewData(activity.items)
                        activity.adapter!!.setEnableLoadMore(true)
                    } else {
                        // the Collection overload, not the List one used on refresh
                        activity.adapter!!.addData(items as Collection<LastMatch>)
                        activity.adapter!!.loadMoreComplete()
                    }
                    // Example: a page with nextPage 3 keeps load-more active, while a page with
                    // nextPage 0 ends it.
                    if (activity.baseResponse != null && activity.baseResponse!!.hasPage() && activity.baseResponse!!.page.nextPage == 0L) {
                        activity.adapter!!.loadMoreEnd(true)
                    }
                }
                activity.isLoading = true
                activity.isRefreshing = false

            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
}
