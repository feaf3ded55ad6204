/*
 * On pull-to-refresh, finds the fragment's swipe layout and stops its spinner at once, so this
 * handler reloads nothing.
 */
package app.match.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.norvirex.R

class SwipeRefreshCallback(val fragment: PlayerListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        layout.isRefreshing = false
    }
}
