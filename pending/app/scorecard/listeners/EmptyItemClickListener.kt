package app.scorecard.listeners

import android.view.View
import app.adapter.BaseItemAdapter
import adapters.base.listener.BaseItemClickAdapter

/**
 * Registered on the head-to-head RecyclerView as an item touch listener.
 */
class EmptyItemClickListener : BaseItemClickAdapter() {
    // Item clicks are ignored
    override fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int) {}
}
