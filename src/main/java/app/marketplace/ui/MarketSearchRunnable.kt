/*
 * When isSearchReady(activity) holds, marks the search adapter's load-more as finished.
 * searchAdapter must be non-null at that point.
 */
package app.marketplace.ui

import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.isSearchReady

class MarketSearchRunnable(private val activity: ActivityMarketSearchKt) : Runnable {
    override fun run() {
        if (isSearchReady(activity)) {
            activity.searchAdapter!!.loadMoreEnd(true)
        }
    }
}
