/*
 * Forwards a list tap to the fragment's captain adapter. It passes the tapped view, the item at
 * that position cast to Player, and the position; the adapter argument is not used.
 */
package app.match.ui

import android.view.View
import com.norvirex.norvirex.model.Player
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayerClickListener(val fragment: PlayerListFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        fragment.playerAdapterCaptain.onItemClick(
            view,
            fragment.playerAdapterCaptain.getItem(position) as Player,
            position
        )
    }
}
