/*
 * Routes taps inside top player rows on the upcoming match screen. The wagon wheel icon or label
 * opens the wagon wheel screen. The types-of-wickets icon or label opens that screen. Both pass
 * the player's ID and name, teamId -1, isBatsman false, and the match's ball type and innings. The
 * player image opens the player's profile, and taps on the row itself do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

internal class UpcomingPlayerClickAdapter(val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // The player is always read from manageableBowlerAdapterTeamA, not from the adapter
            // parameter, so position must index that list.
            val player = activity.manageableBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            intent.putExtra("playerId", player.playerId)
            intent.putExtra("playerName", player.playerName)
            // teamId -1 and isBatsman false are the same fixed values for every player in this
            // listener.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
            val player = activity.manageableBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            intent.putExtra("playerId", player.playerId)
            intent.putExtra("teamId", -1)
            intent.putExtra("playerName", player.playerName)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.upcomingMatchDetail.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            val player = activity.manageableBowlerAdapterTeamA!!.getData()[position] as TopBatsman
            AppUtils.openPlayerProfile(activity, player.playerId, null, null)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
