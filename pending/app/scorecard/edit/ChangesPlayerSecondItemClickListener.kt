package app.scorecard.edit

import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class ChangesPlayerSecondItemClickListener(val activity: ChangesPlayerActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Same as the first list: record the tapped player, then refresh the highlight.
        activity.changedPlayerId = activity.playerList[position]
        activity.playerAdapter!!.setSelectedPosition(position)
        activity.playerAdapter!!.notifyDataSetChanged()
    }
}
