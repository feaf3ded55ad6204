/*
 * Fills the recent-search section from an API response by copying each JSON array entry into a
 * string list. When the list has entries, it shows the section with a new SearchKeyAdapter. On
 * error or when there are no entries, the section is hidden.
 */
package app.marketplace.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.marketplace.adapter.SearchKeyAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.orhanobut.logger.Logger

class RecentSearchCallback(private val activity: ActivityMarketSearchKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
            activity.findViewById<RelativeLayout>(R.id.rtlRecentSearch).visibility = View.GONE
            return
        }

        // Assumes a response without error is non-null; the !! operator throws otherwise.
        Logger.d("getRecentSearch  " + response!!.data.toString())
        val jsonArray = response.jsonArray
        val recentSearch = ArrayList<String>()
        // A null or empty array leaves recentSearch empty, which routes to the hidden branch
        // below.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // optString converts each element to text without throwing, so non-string entries
                // such as numbers are kept in their string form.
                recentSearch.add(jsonArray.optString(i))
            }
        }
        // A new adapter is built on each successful response, replacing any previous
        // recentSearchAdapter on the activity.
        if (recentSearch.isNotEmpty()) {
            activity.findViewById<RelativeLayout>(R.id.rtlRecentSearch).visibility = View.VISIBLE
            activity.recentSearchAdapter =
                SearchKeyAdapter(com.norvirex.fcl.R.layout.raw_recent_search, recentSearch)
            activity.findViewById<RecyclerView>(R.id.rvRecentSearch).adapter =
                activity.recentSearchAdapter
            activity.findViewById<RecyclerView>(R.id.rvRecentSearch).isNestedScrollingEnabled =
                false
        } else {
            activity.findViewById<RelativeLayout>(R.id.rtlRecentSearch).visibility = View.GONE
        }
    }
}
