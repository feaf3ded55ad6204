/*
 * Handles taps on the best-bowler list of a live match. Plain item taps do nothing. Child taps on
 * the wagon wheel or types-of-wickets icon or label open that screen for the bowler, and a tap on
 * the player image opens the profile.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class LiveMatchItemClickListener(private val activity: LiveMatchInsightsActivityKt) : OnItemClickListener() {
    /**
     * Left empty, so a tap on the row itself has no effect. Only the child views below react.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs first, before one of the three branches is chosen by view id.
        super.onItemChildClick(adapter, view, position)
        // The icon and its text label share a branch, so both open the same wagon wheel screen.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            // The player is always read from bestBowlerAdapterTeamB at this position. That adapter
            // and its item must be non-null.
            intent.putExtra(
                "playerId",
                activity.bestBowlerAdapterTeamB!!.getData()[position]!!.playerId
            )
            intent.putExtra(
                "playerName",
                activity.bestBowlerAdapterTeamB!!.getData()[position]!!.playerName
            )
            // A teamId of -1 and isBatsman false send the bowler's view with no team chosen. The
            // ball type and innings come from the live match detail.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
            // This builds the same extras as the wagon wheel branch, with the same bowler lookup,
            // but targets the types-of-wickets screen.
            val intent = Intent(
                activity,
                PlayerTypesOfWicketsActivityKt::class.java
            )
            intent.putExtra(
                "playerId",
                activity.bestBowlerAdapterTeamB!!.getData()[position]!!.playerId
            )
            intent.putExtra("teamId", -1)
            intent.putExtra(
                "playerName",
                activity.bestBowlerAdapterTeamB!!.getData()[position]!!.playerName
            )
            intent.putExtra("isBatsman", false)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            // A tap on the player image passes only the playerId; the two remaining arguments are
            // null.
            AppUtils.showPlayerProfile(
                activity,
                activity.bestBowlerAdapterTeamB!!.getData()[position]!!.playerId,
                null,
                null
            )
        }
    }
}
