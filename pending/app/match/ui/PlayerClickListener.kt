package app.match.ui

import android.view.View
import com.norvirex.norvirex.model.Player
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class PlayerClickListener(val fragment: PlayerListFragment) : a_2() {

    /**
     * Forwards the tapped captain-list row. The cast throws if that row is not a Player.
     */
    override fun e(adapter: g_2<*, *>, view: View, position: Int) {

        fragment.captainAdapter.onPlayerItemClick(
            view,
            fragment.captainAdapter.e(position) as Player,
            position
        )
    }
}
