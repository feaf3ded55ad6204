/*
 * Restarts the marketplace feed from scratch: unless a load is already running, it shows the
 * refresh spinner, clears the last response and reloads.
 */
package app.marketplace.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.norvirex.R
import app.main.ui.marketplace.MarketPlaceFragment

class RefreshRunnable (val fragment: MarketPlaceFragment) : Runnable {
    override fun run() {
        // Returning early here keeps a second feed load from starting during one in progress.
        if(fragment.isLoading) return
        val refreshLayout: SwipeRefreshLayout = fragment.findCachedViewById(R.id.mSwipeRefreshLayout) as SwipeRefreshLayout
        refreshLayout.isRefreshing=true
        fragment.lastResponse=null
        fragment.loadFeed(null, null, true)
    }
}
