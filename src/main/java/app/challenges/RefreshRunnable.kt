/*
 * Ends load-more on the fragment's adapter, but only while canLoadMore is true.
 */
package app.challenges

class RefreshRunnable(val fragment: PlayerMatchesFragment) : Runnable {

    override fun run() {
        if (fragment.canLoadMore) {
            (fragment.adapter!!).loadMoreEnd(true)
        }
    }
}
