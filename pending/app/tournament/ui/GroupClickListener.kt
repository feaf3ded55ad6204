package app.tournament.ui

import android.view.View

import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt

import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

class GroupClickListener(private val activity: MapRoundsGroupsActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        // Assumes groupAdapter was set by TournamentGroupsCallback and that its items are
        // GroupsModelKt.
        val team = activity.groupAdapter!!.c()[position] as GroupsModelKt
        activity.groupAdapter!!.toggleRound(position, team)
        val btnDone = activity.findViewById<Button>(R.id.btnDone)
        // Any toggle, whether selecting or deselecting, makes Done available.
        btnDone.visibility = View.VISIBLE
    }
}
