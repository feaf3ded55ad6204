package app.scorecard.edit

import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class ChangesPlayerItemClickListener(val activity: ChangesPlayerActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // position indexes playerList, so the list and the adapter must keep the same order.
        activity.changedPlayerId = activity.playerList[position]
        activity.playerAdapter!!.setSelectedPosition(position)
        // A full refresh also redraws the row that was selected before.
        activity.playerAdapter!!.notifyDataSetChanged()
    }

}
