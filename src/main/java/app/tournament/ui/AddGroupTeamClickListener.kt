package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Click-listener for the team grid on the "Add Group" screen.
 * Tapping a team passes it to the team grid adapter.
 */
class AddGroupTeamClickListener(private val activity: AddGroupActivityKt) : OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // Throws if the activity's adapter is still null; this lookup runs before the item cast.
        val teamGridAdapter = activity.teamAdapter!!
        val clickedTeam = adapter!!.getData()[position] as Team
        teamGridAdapter.toggleSelection(position, clickedTeam)
    }
}
