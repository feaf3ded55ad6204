/*
 * Handles the market search API reply and updates the search screen from it. On error it stops
 * loading more, and hides the results and shows a toast only if no items are listed yet. On
 * success the first page (pageId null) refreshes the "showing results for" header. The JSON array
 * is turned into MarketPlaceFeed items. A fresh search, meaning the activity has no stored
 * response yet, builds a new adapter; later pages replace or append data according to
 * replaceResults. The activity holds the shared feedList, adapter, stored response and loading
 * flags that these steps read and write.
 */
package app.marketplace.ui

import android.view.View
import android.widget.Toast
import app.marketplace.adapter.MarketPlaceFeedAdapter
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.fcl.R
import kotlinx.android.synthetic.main.market_search_screen.*
import org.json.JSONException
import org.json.JSONObject

class SearchResultCallback(private val activity: ActivityMarketSearchKt, private val pageId: Long?, private val replaceResults: Boolean?) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {

        if (err != null) {
            // These are the same flag values the success path sets, so a failed request leaves the
            // flags as a finished one does.
            ActivityMarketSearchKt.setLoading(activity, true)
            ActivityMarketSearchKt.setLoadingMore(activity, false)
            activity.adapter?.loadMoreEnd(true)
            // If earlier results are already listed, an error only ends load-more and shows no
            // message.
            if (activity.feedList.size <= 0) {
                activity.progressBar.visibility = View.GONE
                activity.mainLayoutForTab.visibility = View.GONE
                AppUtils.showToast(activity, err.message, Toast.LENGTH_LONG, false)
            }
        } else {
            var searchKey = ""

            // Only a first-page request rewrites the header. For example, searchQuery "shoes" and
            // box text "red" give "shoes, red", and an empty searchQuery gives just "red".
            if (pageId == null) {
                searchKey = if (activity.searchQuery.isNullOrEmpty()) {
                    activity.edt_tool_search.text.toString()
                } else {
                    activity.searchQuery + (if (AppUtils.isTextPresent(activity.edt_tool_search)) ", " + activity.edt_tool_search.text else "")
                }
                activity.tvSearchResultFor.text = AppUtils.getSpannableText(activity, activity.getString(R.string.showing_results_for, searchKey), searchKey)
            }

            val marketPlaceFeedList = ArrayList<MarketPlaceFeed>()
            try {
                // A null response throws here and is caught by the generic Exception handler
                // below, which shows the error toast.
                val jsonArray = response?.jsonArray!!
                com.orhanobut.logger.Logger.d(jsonArray.toString())
                activity.mainLayoutForTab.visibility = View.VISIBLE
                activity.laySearchSuggestion.visibility = View.GONE

                for (i in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    val marketPlaceFeed = MarketPlaceFeed(activity, jsonObject)


                    // Entries whose itemType is 0 are dropped and never reach the list.
                    if(marketPlaceFeed.itemType != 0) {
                        marketPlaceFeedList.add(marketPlaceFeed)
                    }

                }
                // A null stored response marks a fresh search, so the list and adapter are rebuilt
                // and the activity becomes the load-more listener.
                if (ActivityMarketSearchKt.getSearchResponse(activity) == null) {
                    activity.feedList.clear()
                    ActivityMarketSearchKt.setSearchResponse(activity, response)
                    activity.feedList.addAll(marketPlaceFeedList)
                    activity.adapter = MarketPlaceFeedAdapter(activity, activity.feedList)
                    activity.adapter!!.setEnableLoadMore(true)
                    activity.rvDashboard.setAdapter(activity.adapter)
                    activity.adapter!!.setOnLoadMoreListener(activity, activity.rvDashboard)
                    // A first reply with no page info ends load-more at once.
                    if (ActivityMarketSearchKt.getSearchResponse(activity) != null && !ActivityMarketSearchKt.getSearchResponse(activity)!!.hasPage()) {
                        activity.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    ActivityMarketSearchKt.setSearchResponse(activity, response)

                    // A null replaceResults throws here and lands in the generic Exception
                    // handler.
                    if (replaceResults!!) {
                        activity.adapter!!.getData().clear()
                        activity.feedList.clear()
                        activity.feedList.addAll(marketPlaceFeedList)
                        activity.adapter!!.setNewData(activity.feedList)
                        activity.adapter!!.setEnableLoadMore(true)
                    } else {
                        // Only the new page's items are appended, and loadMoreComplete lets the
                        // next scroll ask for another page.
                        activity.adapter!!.addData(marketPlaceFeedList as Collection<MarketPlaceFeed>)
                        activity.adapter!!.loadMoreComplete()
                    }

                    // Load-more stops only when page info exists and nextPage is 0, so a later
                    // reply without page info leaves it enabled.
                    if (ActivityMarketSearchKt.getSearchResponse(activity) != null && ActivityMarketSearchKt.getSearchResponse(activity)!!.hasPage() && ActivityMarketSearchKt.getSearchResponse(activity)?.page?.nextPage == 0L) {
                        activity.adapter!!.loadMoreEnd(true)
                    }
                }

                ActivityMarketSearchKt.setLoading(activity, true)
                ActivityMarketSearchKt.setLoadingMore(activity, false)
                activity.progressBar.visibility = View.GONE
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.progressBar.visibility = View.GONE
                AppUtils.showToast(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_LONG, false)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.progressBar.visibility = View.GONE
                AppUtils.showToast(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_LONG, false)
            }

        }
    }
}
