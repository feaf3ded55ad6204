/*
 * Handles a tap on a player row by storing that player as the activity's changedPlayer and marking
 * the row as selected in its adapter.
 */
package app.scorecard.edit

import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ChangesPlayerItemClickListener(val activity: ChangesPlayerActivityKt) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The click position indexes playerList directly, so adapter rows and list entries must
        // line up one to one.
        activity.changedPlayer = activity.playerList[position]
        activity.playerAdapter!!.setSelectedPosition(position)
        activity.playerAdapter!!.notifyDataSetChanged()
    }

}
