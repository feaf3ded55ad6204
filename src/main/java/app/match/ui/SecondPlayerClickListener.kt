/*
 * Forwards a list tap to the fragment's keeper adapter. It passes the view, the item at that
 * position cast to Player, and the position; the adapter parameter is not used.
 */
package app.match.ui

import android.view.View
import com.norvirex.norvirex.model.Player
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SecondPlayerClickListener(val fragment: PlayerListFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.playerAdapterkeeper.onItemClick(
            view,
            fragment.playerAdapterkeeper.getItem(position) as Player,
            position
        )
    }
}
