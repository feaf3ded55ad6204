package app.insights.ui

import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity

/**
 * Calls loadMoreEnd(true) only when the order has changed, and the adapter must exist at that point.
 */
class OrderSortRunnable(private val activity: MatchesInsightsOrderActivity) : Runnable {
    override fun run() {
        if (!activity.hasMore) {
            val adapter = activity.adapter
            adapter!!.loadMoreEnd(true)
        }
    }
}
