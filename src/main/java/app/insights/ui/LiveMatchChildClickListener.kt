/*
 * Routes taps on child views of the live match's team A best-bowler rows. The wagon-wheel and
 * types-of-wickets controls, icon or label, each open their activity with the row's player id and
 * name, teamId -1, isBatsman false, and the match's ball type and innings. The player image opens
 * the player profile. Every branch reads the row from the activity's team A bowler adapter and not
 * from the adapter passed in.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class LiveMatchChildClickListener(private val activity: LiveMatchInsightsActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Any other child id falls through with no action.
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
                // Rows from the bowler adapter are cast to TopBatsman, so that adapter's data must
                // hold TopBatsman items or the cast fails.
                intent.putExtra("playerId", (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman).playerId)
                intent.putExtra("playerName", (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman).playerName)
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
                intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
                activity.startActivity(intent)
            }
            // This branch sends the same extras as the wagon-wheel branch and differs only in the
            // activity it starts.
            R.id.ivTopPlayerTypesOfWickets, R.id.tvTopPlayerTypesOfWickets -> {
                val intent = Intent(activity, PlayerTypesOfWicketsActivityKt::class.java)
                intent.putExtra("playerId", (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman).playerId)
                intent.putExtra("teamId", -1)
                intent.putExtra("playerName", (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman).playerName)
                intent.putExtra("isBatsman", false)
                intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
                intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
                activity.startActivity(intent)
            }
            R.id.ivPlayer -> {
                // Only the player id is passed to the profile helper, and the other two arguments
                // are null.
                AppUtils.openPlayerProfile(activity, (activity.bestBowlerAdapterTeamA!!.getData()[position] as TopBatsman).playerId, null, null)
            }
        }

    }

    /**
     * Plain row taps are ignored, so only child views react.
     */
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

    }
}
