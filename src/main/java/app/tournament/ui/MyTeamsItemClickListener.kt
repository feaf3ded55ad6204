package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_my_match.btnDone

/**
 * Item-click dispatcher for the team list.
 *
 * - Clicking the "members" TextView loads the player list for that team.
 * - Clicking an item passes it to the selection adapter and reveals the "Done" button.
 */
class MyTeamsItemClickListener(private val fragment: TournamentMyTeamsFragment) : OnItemClickListener() {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // The base handling runs first, for every child click, before the members check.
        super.onItemChildClick(adapter, view, position)

        // The cast runs for any clicked child and throws if the item at position is not a Team.
        val team = adapter!!.getData()[position] as Team
        val id = view!!.id
        // Only the members label loads players; other children do nothing more here.
        if (id == R.id.tvMembers) {
            fragment.loadPlayers(team, false)
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Pass the clicked team to the selection adapter
        val selectedTeam = adapter!!.getData()[position] as Team
        fragment.teamAdapter!!.selectTeam(position, selectedTeam)
        // Done is shown on any selection; nothing in this listener hides it again.
        fragment.btnDone.visibility = View.VISIBLE
    }
}
