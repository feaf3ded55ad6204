package app.tournament.ui

import android.view.View

import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt

import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

/**
 * Sends the tapped position to selectRound with true, unlike the selection restored in
 * RoundsCallback.
 */
class RoundClickListener(private val activity: MapRoundsGroupsActivityKt) : a_2() {
    override fun e(adapter: g_2<*, *>?, view: View, position: Int) {
        MapRoundsGroupsActivityKt.selectRound(activity, position, true)
    }
}
