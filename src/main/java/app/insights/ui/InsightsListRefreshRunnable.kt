/*
 * Ends the host adapter's load-more, but only while the host is loading.
 */
package app.insights.ui

class InsightsListRefreshRunnable(val host:InsightsFragment) : Runnable {
    override fun run() {
        if (host.loading) {
            host.adapter!!.loadMoreEnd(true)
        }
    }
}
