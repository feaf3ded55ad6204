/*
 * When run, ends load-more on the fragment's adapter only if the fragment is idle.
 */
package app.fragment

class EnableLoadMoreRunnable(private val fragment: PlayersListFragment) : Runnable {
    override fun run() {
        if (fragment.idle)
            fragment.playerAdapter!!.loadMoreEnd(true)
    }
}
