package app.insights.ui

/**
 * When the host can still load more, this tells its tournament adapter that loading has ended.
 * tournamentAdapter must already be set.
 */
class InsightsDelayedRunnable(val host: InsightsTournamentsFragment) : Runnable {
    override fun run() {
        if (host.canLoadMore) {
            host.tournamentAdapter!!.loadMoreEnd(true);
        }
    }
}
