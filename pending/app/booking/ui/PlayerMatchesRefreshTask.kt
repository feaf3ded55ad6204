/*
 * Ends the adapter's load-more when the fragment's isLoading flag is set; matchAdapter must
 * already exist.
 */
package app.booking.ui

class PlayerMatchesRefreshTask(private val fragment: MatchListFragment) : Runnable {
	override fun run() {
		if (fragment.isLoading) {
			fragment.matchAdapter!!.loadMoreEnd(true)
		}
	}
}
