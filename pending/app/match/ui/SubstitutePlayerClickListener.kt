package app.match.ui

import android.view.View
import com.norvirex.norvirex.model.Player
import d.g.a.a.a.g_2
import d.g.a.a.a.c.a_2

class SubstitutePlayerClickListener(val fragment: PlayerListFragment) : a_2() {

    /**
     * The `!!` throws if the tapped position has no item.
     */
    override fun e(adapter: g_2<*, *>, view: View, position: Int) {
        // Tapping the already selected substitute clears the selection
        if (fragment.playerAdapterSubstitute.selectedPlayer != null && fragment.playerAdapterSubstitute.selectedPlayer?.pkPlayerId == fragment.playerAdapterSubstitute.e(
                position
            )!!.pkPlayerId
        ) {
            // Null with -1 is the value pair that clears the substitute selection.
            fragment.playerAdapterSubstitute.onPlayerItemClick(view, null, -1)
        } else {
            fragment.playerAdapterSubstitute.onPlayerItemClick(
                view,
                fragment.playerAdapterSubstitute.e(position) as Player,
                position
            )
        }
    }
}
