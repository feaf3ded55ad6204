/*
 * Toggles the substitute selection, matching players by pkPlayerId. Tapping the selected player
 * clears the selection by passing null and -1 to the adapter. Tapping any other row selects that
 * player at its position.
 */
package app.match.ui

import android.view.View
import com.norvirex.norvirex.model.Player
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SubstitutePlayerClickListener(val fragment: PlayerListFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the already selected substitute clears the selection
        if (fragment.playerAdapterSubstitute.selectedPlayer != null && fragment.playerAdapterSubstitute.selectedPlayer?.pkPlayerId == fragment.playerAdapterSubstitute.getItem(
                position
            )!!.pkPlayerId
        ) {
            fragment.playerAdapterSubstitute.onItemClick(view, null, -1)
        } else {
            fragment.playerAdapterSubstitute.onItemClick(
                view,
                fragment.playerAdapterSubstitute.getItem(position) as Player,
                position
            )
        }
    }
}
