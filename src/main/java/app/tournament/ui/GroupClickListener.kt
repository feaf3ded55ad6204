/*
 * Handles a tap on a row of the activity's group list. It reads the tapped GroupsModelKt from
 * activity.groupAdapter, has that adapter toggle it, and then shows btnDone.
 */
package app.tournament.ui

import android.view.View

import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class GroupClickListener(private val activity: MapRoundsGroupsActivityKt) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Needs a non-null groupAdapter whose item at this position is a GroupsModelKt; the !! or
        // the cast throws otherwise.
        val team = activity.groupAdapter!!.getData()[position] as GroupsModelKt
        activity.groupAdapter!!.toggleRound(position, team)
        val btnDone = activity.findViewById<Button>(R.id.btnDone)
        btnDone.visibility = View.VISIBLE
    }
}
