package app.insights.ui

/**
 * Enables load-more on the host's adapter while it is refreshing.
 */
class MatchInsightsHistoryRefreshRunnable(
    private val host: MatchInsightsHistoryFragment
) : Runnable {
    override fun run() {
        if (host.isRefreshing) {
            // Load-more is turned on only while refreshing. Otherwise it is left unchanged.
            host.adapter!!.setEnableLoadMore(true)
        }
    }
}
