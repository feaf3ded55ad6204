/*
 * Handles a paged match-insights history response by writing straight into the activity's loading
 * flags, match list and adapter. On error it only touches the load-more footer, or the empty state
 * when no matches are held. On success the array is parsed into match items. The first response
 * builds and wires the adapter; later ones replace the data when refresh is set, or append a page.
 * Load-more ends when page info is missing on the first load, or when nextPage is 0 later.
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
import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity
import com.norvirex.norvirex.model.MultipleMatchItem
import com.google.gson.JsonArray
import app.ui.handlers.MatchCardAdapter
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class MatchInsightsHistoryCallback( val activity: MatchesInsightsOrderActivity,  val refresh:Boolean) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The spinner is hidden and the list shown on both paths; the error path may hide the list
        // again below.
        activity.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.VISIBLE
        if (error != null) {
            // error occurs
            activity.hasMore = true
            activity.isLoading = false
            Logger.d("get_match_insights_history $error")
            if (activity.adapter != null) {
                activity.adapter!!.loadMoreFail()

            }

            // With matches already on screen, the error only shows in the load-more footer; with
            // none, its message fills the empty state.
            if (activity.matches!!.size > 0) {

            } else {
                activity.findViewById<TextView>(R.id.txt_error).text = error.message
                activity.findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.GONE
                activity.showEmptyState(true, error.message)
            }

            return


        }
        // Stored here so the adapter setup below can read its page info.
        activity.baseResponse = baseResponse
        val dataObject = baseResponse!!.data
        // The data must be a Gson JsonArray, or the cast throws. Its string form is reparsed as an
        // org.json JSONArray so that MultipleMatchItem can be built from JSONObjects.
        val jsonArray: JsonArray = dataObject as JsonArray
        Logger.d("get_match_insights_history $baseResponse")


        val gmpItemArrayList = ArrayList<MultipleMatchItem>()
        try {
            val array = JSONArray(jsonArray.toString())
            for (position in 0 until array.length()) {
                val multipleMatchItem = MultipleMatchItem(array.getJSONObject(position))
                gmpItemArrayList.add(multipleMatchItem)
            }
            // On the first response no adapter exists yet, so one is built over activity.matches
            // and the activity is registered as its load-more listener.
            if (activity.adapter == null) {

                activity.matches!!.addAll(gmpItemArrayList)

                activity.adapter = MatchCardAdapter(activity, activity.matches, false)
                activity.adapter!!.let {
                    it.setEnableLoadMore(true)
                    activity.adapter!!.showInfoIcon = true
                    activity.findViewById<RecyclerView>(R.id.rvMatches)!!.adapter = activity.adapter
                    activity.findViewById<RecyclerView>(R.id.rvMatches)!!.addOnItemTouchListener(MatchItemClickListener(this))
                    activity.adapter!!.setOnLoadMoreListener(activity, activity.findViewById<RecyclerView>(R.id.rvMatches))
                    if (activity.baseResponse != null) {
                        // With no page info, loadMoreEnd(true) is called right away, as when nextPage is 0.
                        if (!activity.baseResponse!!.hasPage()) {
                            activity.adapter!!.loadMoreEnd(true)
                        }
                    }

                }


            } else {
                // When refresh is set, the contents are replaced and load-more is re-enabled;
                // otherwise the page is appended and the footer marked complete.
                if (refresh) {
                    activity.adapter!!.getData().clear()
                    activity.matches!!.clear()
                    activity.matches!!.addAll(gmpItemArrayList)
                    activity.adapter!!.setNewData(activity.matches!!)
                    activity.adapter!!.setEnableLoadMore(true)
                } else {
                    activity.adapter!!.addData(gmpItemArrayList as Collection<MultipleMatchItem>)
                    activity.adapter!!.loadMoreComplete()
                }

                if (activity.baseResponse != null) {
                    if (activity.baseResponse!!.hasPage()) {
                        // For example, nextPage 3 keeps load-more open, while nextPage 0 ends it.
                        if (activity.baseResponse!!.page.nextPage == 0L) {
                            activity.adapter!!.loadMoreEnd(true)
                        }
                    }
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
            if (activity.adapter != null) {
                activity.adapter!!.loadMoreFail()
            }
        }
        // Reached after success and after a parse failure. A parse failure leaves matches as they
        // were, so the empty state depends only on what was already held.
        activity.hasMore = true
        activity.isLoading = false

        if (activity.matches!!.size == 0) {
            val emptyMsg = activity.getString(com.norvirex.fcl.R.string.match_viewed_blank_state)
            activity.showEmptyState(true, emptyMsg)
        } else {
            activity.showEmptyState(false, "")
        }

    }


}
