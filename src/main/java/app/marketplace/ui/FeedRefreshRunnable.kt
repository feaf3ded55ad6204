/*
 * Marks the fragment's feed adapter as having no more pages, but only while the fragment's
 * canLoadMore flag is set.
 */
package app.marketplace.ui
import app.main.ui.marketplace.MarketPlaceFragment

class FeedRefreshRunnable(private val fragment: MarketPlaceFragment) : Runnable {
    override fun run() {
        if (fragment.canLoadMore) {
            fragment.feedAdapter!!.loadMoreEnd(true)
        }
    }
}
