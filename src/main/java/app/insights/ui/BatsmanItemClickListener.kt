/*
 * Handles taps on child views in rows of the team A best-batsman list. A wagon wheel icon or label
 * tap starts PlayerWagonWheelActivityKt with the tapped player's details. A player image tap opens
 * that player's profile. Taps on the row itself do nothing.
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

class BatsmanItemClickListener(private val activity: UpcomingMatchInsightsActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The adapter argument is ignored, and the row is always read from bestBatsmanAdapterTeamA
        // at the given position and cast to TopBatsman.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java)
            intent.putExtra("playerId", (activity.bestBatsmanAdapterTeamA!!.data[position] as TopBatsman).playerId!!)
            intent.putExtra("playerName", (activity.bestBatsmanAdapterTeamA!!.data[position] as TopBatsman).playerName)
            // teamId is fixed at -1, and isBatsman is true because this list holds batsmen.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", true)
            // Ball type and innings come from the activity's upcomingMatchDetail, which must be
            // loaded or the !! throws.
            intent.putExtra("ball_type", activity.upcomingMatchDetail!!.ballType)
            intent.putExtra("match_inning", activity.upcomingMatchDetail!!.matchInning)
            activity.startActivity(intent)

        } else if (view.id == R.id.ivPlayer) {
            AppUtils.openPlayerProfile(activity, (activity.bestBatsmanAdapterTeamA!!.data[position] as TopBatsman).playerId!!, null, null)
        }

    }

    /**
     * Left empty so that plain row taps take no action.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
