/*
 * Responds to child taps in team A's best batsman list on the live match insights screen. The
 * wagon wheel icon or label starts the player wagon wheel screen for that batsman, and the player
 * image opens the player profile; both read the TopBatsman at the tapped position from
 * bestBatsmanAdapterTeamA. Whole-row taps are ignored.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class LiveMatchTeamABatsmanClickListener(private val activity: LiveMatchInsightsActivityKt) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // No-op
    }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Both view and bestBatsmanAdapterTeamA are force-unwrapped, so a null either way throws.
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
                // playerId is passed through toInt, so the extra is an Int.
                intent.putExtra(
                    "playerId",
                    (activity.bestBatsmanAdapterTeamA!!.getData()[position] as TopBatsman).playerId.toInt()
                )
                intent.putExtra(
                    "playerName",
                    (activity.bestBatsmanAdapterTeamA!!.getData()[position] as TopBatsman).playerName
                )
                // teamId is fixed at -1 and isBatsman at true for every batsman in this list;
                // ball_type and match_inning are copied from liveMatchDetail.
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", true)
                intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
                intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)

                // No activity transition is applied after this launch.
                activity.startActivity(intent)
            }

            R.id.ivPlayer -> {
                val playerId =
                    (activity.bestBatsmanAdapterTeamA!!.getData()[position] as TopBatsman).playerId.toInt()
                // The profile opens from the same position's player id, with null for the last two
                // arguments.
                AppUtils.openPlayerProfile(activity, playerId, null, null)
            }
        }
    }
}
