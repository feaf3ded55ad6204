/*
 * Handles child-view clicks in team B's attacking player list. A click on the wagon wheel icon or
 * label opens PlayerWagonWheelActivityKt for the batsman at that position. It passes the player id
 * and name, plus ball type and match inning from upcomingMatchDetail. A click on the player image
 * opens the profile through AppUtils.openPlayerProfile with both trailing arguments null. Other
 * child views and plain item clicks do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class UpcomingMatchTeamBClickListener(private val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handler runs first, before the view id is checked.
        super.onItemChildClick(adapter, view, position)
        // The entry at position in attackingPlayerAdapterTeamB must be a TopBatsman; its playerId
        // is narrowed with toInt in both branches.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intentWagonWheel = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            intentWagonWheel.putExtra("playerId", (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerId.toInt())
            intentWagonWheel.putExtra("playerName", (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerName)
            // teamId is fixed at -1 and isBatsman at true for every player opened from this list.
            intentWagonWheel.putExtra("teamId", -1)
            intentWagonWheel.putExtra("isBatsman", true)
            intentWagonWheel.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intentWagonWheel.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intentWagonWheel)
        } else if (view.id == R.id.ivPlayer) {
            AppUtils.openPlayerProfile(
                    activity,
                    (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerId.toInt(),
                    null,
                    null
            )
        }
    }

    /**
     * Whole-row taps are left empty, so only the child views checked above react.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
