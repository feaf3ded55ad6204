/*
 * Item click listener whose handler does nothing, for lists that need a listener but should react
 * to no item click.
 */
package app.scorecard.listeners

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter

class EmptyItemClickListener : BaseItemClickAdapter() {
    // Item clicks are ignored
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
}
