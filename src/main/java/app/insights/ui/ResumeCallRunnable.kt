/*
 * Reloads the match insight history unless the fragment has no activity or a request is still
 * pending.
 */
package app.insights.ui

internal class ResumeCallRunnable(val fragment: MatchInsightsHistoryFragment) : Runnable {
    override fun run() {
        if (fragment.activity == null || fragment.requestPending) {
            return
        }
        println("Resume call")
        fragment.loadInsightHistory(null, null, true)
    }
}
