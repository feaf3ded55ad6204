/*
 * Handles taps on the team list of a SimilarTeamsActivity, always reading the tapped Team by
 * position from that activity's own team adapter. A tap on the members view calls showTeamMembers
 * with false. A plain row tap takes the first matching branch, checked in order: a team action, a
 * direct return of the team as the activity result, a verification call when a selection id is
 * set, or else a return or showTeamMembers with true, depending on membership.
 */
package app.challenges

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.team.SimilarTeamsActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamItemClickListener(private val activity: SimilarTeamsActivity) : OnItemClickListener() {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // view is asserted non-null; only the tvMembers id is handled, and taps on other child
        // views do nothing here.
        when (view!!.id) {
            R.id.tvMembers -> {
                val teamData = SimilarTeamsActivity.getTeamAdapter(activity)!!.getData()[position] as Team
                SimilarTeamsActivity.showTeamMembers(activity, teamData, false)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

        // Skips an empty adapter or a negative position, then indexes the activity's team adapter
        // with that same position.
        if (adapter != null && adapter.getData().size > 0 && position >= 0) {
            val teamData = SimilarTeamsActivity.getTeamAdapter(activity)!!.getData()[position] as Team
            if (SimilarTeamsActivity.isTeamActionMode(activity)) {
                activity.performTeamAction(teamData)
            } else if (SimilarTeamsActivity.isDirectSelection(activity)) {
                val intent = Intent()
                intent.putExtra("Selected Team", teamData)
                intent.putExtra("from_search", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else if ( SimilarTeamsActivity.getSelectionId(activity) != 0) {
                // A nonzero selection id passes the team, that id and the selection mode to
                // verifyTeamSelection instead of finishing here.
                SimilarTeamsActivity.verifyTeamSelection(activity, SimilarTeamsActivity.getSelectionId(activity), teamData, SimilarTeamsActivity.getSelectionMode(activity))
            } else {
                // A team that passes isTeamMember, or whose id is in getTeamIds(), is returned at
                // once under "Selected Team" with from_search set; any other team goes to
                // showTeamMembers with true.
                if (SimilarTeamsActivity.isTeamMember(activity, teamData) || activity.getTeamIds()!!.contains(teamData.getPk_teamID())) {
                    val intent = Intent()
                    intent.putExtra("Selected Team", teamData)
                    intent.putExtra("from_search", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    SimilarTeamsActivity.showTeamMembers(activity, teamData, true)
                }
            }
        }
    }
}
