package app.insights.ui

import com.norvirex.norvirex.insights.MatchesInsightsOrderActivity

/**
 * Calls a(true) only when the order has changed, and the adapter must exist at that point.
 */
class OrderSortRunnable(private val activity: MatchesInsightsOrderActivity) : Runnable {
    override fun run() {
        if (MatchesInsightsOrderActivity.isOrderChanged(activity)) {
            val adapter = MatchesInsightsOrderActivity.getAdapter(activity)
            adapter!!.loadMoreEnd(true)
        }
    }
}
