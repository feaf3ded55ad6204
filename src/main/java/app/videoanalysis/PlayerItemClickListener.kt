/*
 * Forwards a tap on a player row to the activity's own adapter, which updates the selection, then
 * reveals the Done button so the selection can be confirmed.
 */
package app.videoanalysis

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayerItemClickListener(private val activity: SelectPlayersActivity) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The item is read from the activity's adapter, not the adapter argument; the cast throws
        // if that row is not a Player.
        val player= activity.adapter!!.getItem(position) as Player
        activity.adapter!!.onItemClick(view,player, position)
        activity.findViewById<Button>(R.id.btnDone)!!.visibility = View.VISIBLE

    }

}
