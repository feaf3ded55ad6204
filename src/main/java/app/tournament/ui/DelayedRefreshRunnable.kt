package app.tournament.ui

/**
 * Runs the delayed adapter update once the fragment has loaded.
 */
class DelayedRefreshRunnable(private val fragment: TournamentMyTeamsFragment) : Runnable {

    override fun run() {
        // If this fires before loading has finished, it does nothing.
        if (fragment.isLoaded) {
            fragment.teamAdapter!!.loadMoreEnd(true)
        }
    }
}
