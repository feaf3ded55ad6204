/*
 * Does the same as the first player-row listener and writes the same activity fields, so whichever
 * listener fires last sets the pending selection.
 */
package app.scorecard.edit

import android.view.View
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ChangesPlayerSecondItemClickListener(val activity: ChangesPlayerActivityKt) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.changedPlayer = activity.playerList[position]
        activity.playerAdapter!!.setSelectedPosition(position)
        // Redraws every row so the previous selection loses its mark.
        activity.playerAdapter!!.notifyDataSetChanged()
    }
}
