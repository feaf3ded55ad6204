package app.insights.ui

internal class ResumeCallRunnable(val fragment: MatchInsightsHistoryFragment) : Runnable {
    override fun run() {
        // No reload runs when the fragment is detached or a request is already in flight, so loads
        // are never duplicated.
        if (fragment.activity == null || fragment.isRequestInFlight) {
            return
        }
        println("Resume call")
        fragment.loadHistory(null, null, true)
    }
}
