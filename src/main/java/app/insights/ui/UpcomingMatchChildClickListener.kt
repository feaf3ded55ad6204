/*
 * Handles taps on child views of a bowler row on the upcoming match insights screen. The tapped
 * view's id picks the action: the wagon wheel icon or label opens the wagon wheel screen, the
 * types-of-wickets icon opens that screen, and the player image opens the profile. Each action
 * reads the player at the tapped position from the team B bowler adapter. The ball type and
 * innings come from the match detail.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class UpcomingMatchChildClickListener(
    private val activity: UpcomingMatchInsightsActivityKt
) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // view must be non-null. The player is taken from manageableBowlerAdapterTeamB, not from
        // the passed adapter, so position must be valid for that adapter's data.
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            val intent =
                Intent(
                    activity,
                    PlayerWagonWheelActivityKt::class.java
                )
            intent.putExtra(
                "playerId",
                activity.manageableBowlerAdapterTeamB
                    .data[position].playerId!!
            )
            intent.putExtra(
                "playerName",
                activity.manageableBowlerAdapterTeamB
                    .data[position]
                    .playerName
            )
            // Both screen paths send the same fixed teamId of -1 and isBatsman false, plus the
            // same ball type and innings fields.
            intent.putExtra("teamId", -1)
            intent.putExtra("isBatsman", false)
            intent.putExtra(
                "ball_type",
                activity.upcomingMatchDetail.ballType
            )
            intent.putExtra(
                "match_inning",
                activity.upcomingMatchDetail.matchInning
            )
            activity.startActivity(intent)
        } else if (view.id == R.id.ivTopPlayerTypesOfWickets) {
            val intent =
                Intent(
                    activity,
                    PlayerTypesOfWicketsActivityKt::class.java
                )

            intent.putExtra(
                "playerId",
                activity.manageableBowlerAdapterTeamB
                    .data[position].playerId!!
            )
            intent.putExtra("teamId", -1)
            intent.putExtra(
                "playerName",
                activity.manageableBowlerAdapterTeamB
                    .data[position]
                    .playerName
            )
            intent.putExtra("isBatsman", false)
            intent.putExtra(
                "ball_type",
                activity.upcomingMatchDetail.ballType
            )
            intent.putExtra(
                "match_inning",
                activity.upcomingMatchDetail.matchInning
            )
            activity.startActivity(intent)
        } else if (view.id == R.id.ivPlayer) {
            // The profile call passes only the player id, with null for both remaining arguments.
            AppUtils.openPlayerProfile(
                activity,
                activity.manageableBowlerAdapterTeamB
                    .data[position].playerId!!,
                null,
                null
            )
        }
    }

    /**
     * Plain row taps are ignored; only the child views handled above react.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
