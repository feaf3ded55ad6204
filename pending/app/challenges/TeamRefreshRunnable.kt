/*
 * Ends load-more on the team adapter, but only while the fragment's isLoadMore is set.
 */
package app.challenges

class TeamRefreshRunnable(val fragment: TeamSearchFragment) : Runnable {
    override fun run() {
        if (fragment.isLoadMore) {
            fragment.teamAdapter!!.loadMoreEnd(true)
        }
    }

}
