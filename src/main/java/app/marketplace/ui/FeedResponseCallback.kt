/*
 * Applies one page of marketplace feed data from the API to the fragment, or reports a failure.
 * The first response builds the adapter and caches the raw JSON. Later responses either replace
 * the list (refresh) or append to it (load-more). Every path that gets past the isAdded check
 * resets the fragment's canLoadMore and isLoading flags. Every path also hides the progress bar
 * and stops the swipe spinner; the success path stops that spinner at the very end. The fragment's
 * empty state is then set from the final size of feeds, except on the error path, which does not
 * set it.
 */
package app.marketplace.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.marketplace.adapter.MarketPlaceFeedAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.orhanobut.logger.Logger
import org.json.JSONException
import app.main.ui.marketplace.MarketPlaceFragment

class FeedResponseCallback(
    private val fragment: MarketPlaceFragment,
    private val isRefreshing: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {

        // Replies that arrive after the fragment is detached are dropped. Without this, the
        // requireView calls below would throw.
        if (!fragment.isAdded) {
            return
        }
        when {
            error != null -> {
                // On failure, both flags are reset so that a later scroll or refresh can request
                // again. The adapter's load-more state is left as it is.
                fragment.canLoadMore = true
                fragment.isLoading = false
                fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                AppUtils.showToast(
                    fragment.activity,
                    error.message,
                    1,
                    false
                )
            }
            else -> {

                val newData: List<MarketPlaceFeed> = ArrayList()
                try {
                    val jsonArray = baseResponse!!.jsonArray
                    Logger.d(jsonArray.toString())

                    // The host activity must be a NewsFeedActivity. Otherwise the cast throws, and
                    // the generic catch below shows the error toast.
                    baseResponse.page?.let {
                        (fragment.activity as NewsFeedActivity).lastFeedTime =
                            it.serverdatetime
                    }

                    // Entries whose itemType is 0 are dropped. For example, 5 objects of which 2
                    // have itemType 0 add 3 feeds.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val feed = MarketPlaceFeed(fragment.activity!!, jsonObject)
                        if (feed.itemType != 0) {
                            (newData as ArrayList).add(feed)
                        }
                    }

                    // A null lastResponse marks the first load. In that case the adapter is
                    // created, attached to the RecyclerView and given the fragment as its
                    // load-more listener.
                    if (fragment.lastResponse == null) {
                        fragment.feeds.clear()
                        // Only the first page's raw JSON is stored under "pref_news_feed_data".
                        // Later pages do not overwrite it.
                        PrefsHelper.getPrefs(fragment.activity, PrefKeys.PREFS_NAME)!!
                            .put("pref_news_feed_data", jsonArray.toString())

                        fragment.lastResponse = baseResponse
                        fragment.feeds.addAll(newData)
                        fragment.feedAdapter = MarketPlaceFeedAdapter(fragment, fragment.feeds)
                        fragment.feedAdapter!!.setEnableLoadMore(true)

                        fragment.requireView().findViewById<RecyclerView>(R.id.rvDashboard).adapter = fragment.feedAdapter

                        fragment.feedAdapter!!.setOnLoadMoreListener(
                            fragment,
                            fragment.requireView().findViewById<RecyclerView>(R.id.rvDashboard)
                        )

                        // This tests the response just stored. A first page without page info ends
                        // load-more at once.
                        if (fragment.lastResponse != null && fragment.lastResponse!!.hasPage() == false) {
                            fragment.feedAdapter!!.loadMoreEnd(true)
                        }
                    } else {
                        // This path relies on feedAdapter having been created by an earlier first
                        // load.
                        fragment.lastResponse = baseResponse
                        // A refresh replaces all rows with the new page and turns load-more back
                        // on. A non-refresh appends the page and closes the current load-more
                        // cycle.
                        if (isRefreshing) {
                            fragment.feedAdapter!!.getData().clear()
                            fragment.feeds.clear()
                            fragment.feeds.addAll(newData)
                            fragment.feedAdapter!!.setNewData(fragment.feeds)
                            fragment.feedAdapter!!.setEnableLoadMore(true)
                        } else {
                            // the cast selects the Collection overload
                            fragment.feedAdapter!!.addData(newData as Collection<MarketPlaceFeed>)
                            fragment.feedAdapter!!.loadMoreComplete()
                        }

                        // Load-more ends only when page info is present and nextPage is 0. A
                        // response without page info leaves load-more enabled here.
                        if (fragment.lastResponse != null && fragment.lastResponse!!.hasPage()) {
                            if (fragment.lastResponse != null && fragment.lastResponse!!.page?.nextPage == 0L) {
                                fragment.feedAdapter!!.loadMoreEnd(true)
                            }
                        }
                    }

                    // Loading flags are reset here after a page is parsed, and in the catch blocks below.
                    fragment.canLoadMore = true
                    fragment.isLoading = false
                    fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                } catch (e: JSONException) {
                    e.printStackTrace()
                    fragment.canLoadMore = true
                    fragment.isLoading = false
                    // The safe call is needed because a failure during the first load can happen
                    // before the adapter exists.
                    fragment.feedAdapter?.loadMoreComplete()
                    fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                    AppUtils.showToast(
                        fragment.activity,
                        fragment.getString(com.norvirex.fcl.R.string.something_wrong),
                        1,
                        false
                    )
                } catch (e: Exception) {
                    // This catches anything other than JSONException, such as a failed !!
                    // assertion or the activity cast above. The handling is the same as for a JSON
                    // error.
                    e.printStackTrace()
                    fragment.canLoadMore = true
                    fragment.isLoading = false
                    fragment.feedAdapter?.loadMoreComplete()
                    fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                    AppUtils.showToast(
                        fragment.activity,
                        fragment.getString(com.norvirex.fcl.R.string.something_wrong),
                        1,
                        false
                    )
                }
                // The check runs after success or any caught exception. After a failed first load
                // with no earlier data, the empty state is shown.
                if (fragment.feeds.size != 0) {

                    fragment.setEmptyState(false)

                } else {
                    fragment.setEmptyState(true)
                }

                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false

            }
        }
    }

}
