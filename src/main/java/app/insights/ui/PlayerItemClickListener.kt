/*
 * Handles child taps in the top-batsman list of the live match insights screen. The wagon-wheel
 * icon or label opens PlayerWagonWheelActivityKt for that batsman, and the player image opens the
 * player profile. Plain row taps do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

internal class PlayerItemClickListener(private val activity: LiveMatchInsightsActivityKt) :
    OnItemClickListener() {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Each branch reads the row at position from attackingPlayerAdapterTeamB and casts it to
        // TopBatsman. The cast throws if the item has another type, and a null adapter or view
        // throws at !!.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            intent.putExtra(
                "playerId",
                (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerId
            )
            intent.putExtra(
                "playerName",
                (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerName
            )
            // The fixed extras teamId -1 and isBatsman true go with the player id and name. The
            // ball type and innings come from the activity's current liveMatchDetail.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", true)
            intent.putExtra("ball_type", activity.liveMatchDetail.ballType)
            intent.putExtra("match_inning", activity.liveMatchDetail.matchInning)
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            // The profile is opened with only the player id, and both remaining arguments are
            // null.
            AppUtils.openPlayerProfile(
                activity,
                (activity.attackingPlayerAdapterTeamB!!.getData()[position] as TopBatsman).playerId,
                null, null
            )
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }
}
