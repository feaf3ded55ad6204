/*
 * Opens a team's detail profile when a row in the search results is tapped. The tapped row's
 * teamId is passed along, together with isArrangeMatch set to true.
 */
package app.challenges

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.model.TeamData
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class TeamItemClickListener2(val fragment: TeamSearchFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // With a null adapter or empty data there is no row to read, so the tap is ignored.
        if (adapter == null || adapter.getData().isEmpty())
            return

        if (position < 0 || fragment.activity == null)
            return

        val `in` = Intent(fragment.activity, TeamDetailProfileActivity::class.java)
        // The row is read from the fragment's teamAdapter at the tapped position, so that adapter
        // must be set and hold at least position + 1 items.
        val teamData = fragment.teamAdapter!!.getData()[position] as TeamData
        `in`.putExtra("teamId", teamData.teamId)
        `in`.putExtra("isArrangeMatch", true)
        fragment.startActivity(`in`)
    }
}
