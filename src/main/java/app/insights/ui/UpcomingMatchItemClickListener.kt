/*
 * Handles child taps in the upcoming match insights player list. Wagon wheel taps open the player
 * wagon wheel screen for that player, and a tap on the player image opens the player profile. Row
 * taps do nothing.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class UpcomingMatchItemClickListener(
    private val activity: UpcomingMatchInsightsActivityKt
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)

        // Both branches read the player from bestBatsmanAdapterTeamB at the tapped position, so
        // that adapter must be set and must hold that row.
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                val intent = Intent(activity, PlayerWagonWheelActivityKt::class.java).apply {
                    putExtra(
                        "playerId",
                        activity.bestBatsmanAdapterTeamB!!.getData()[position].playerId
                    )
                    putExtra(
                        "playerName",
                        activity.bestBatsmanAdapterTeamB!!.getData()[position].playerName
                    )
                    // teamId is fixed at -1 and isBatsman at true, while ball type and inning come
                    // from the upcoming match detail.
                    putExtra("teamId", -1)
                    putExtra("isBatsman", true)
                    putExtra("ball_type", activity.upcomingMatchDetail.ballType)
                    putExtra("match_inning", activity.upcomingMatchDetail.matchInning)
                }
                activity.startActivity(intent)
            }

            // Only playerId is passed, and the other two arguments are null.
            R.id.ivPlayer -> {
                AppUtils.openPlayerProfile(
                    activity,
                    activity.bestBatsmanAdapterTeamB!!.getData()[position].playerId,
                    null,
                    null
                )
            }
        }
    }
}
